package ru.belrolia.reader4.relap.model;

import java.io.Serializable;

/**
 * Base of the recommendation service's answers.
 */
public class BaseApiResponse implements Serializable {
}
