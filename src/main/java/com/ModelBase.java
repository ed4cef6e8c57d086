package com;

public abstract class ModelBase {
}
