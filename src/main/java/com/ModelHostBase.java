package com;

/**
 * Model host base that ExtendedModelBase extends; declares no members.
 */
public abstract class ModelHostBase {
}
