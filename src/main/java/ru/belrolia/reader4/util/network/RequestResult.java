/*
 * Plain holder for the outcome of one HTTP call; responseCode stays -1 when no response was
 * received.
 */
package ru.belrolia.reader4.util.network;

public class RequestResult {
    public String lastModified;
    public String message;
    public String result;
    public int responseCode = -1;
}
