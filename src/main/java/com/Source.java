package com;

/**
 * Source supplied by SourceProvider.provideSource; callers use it only as a type.
 */
public interface Source {
}
