package com;

public abstract class BareBase {
}
