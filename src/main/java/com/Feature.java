package com;

/**
 * Feature type; BaseFeature implements it and uses no members.
 */
public interface Feature {
}
