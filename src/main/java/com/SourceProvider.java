/*
 * Single-method supplier interface that yields a Source on request.
 */
package com;

public interface SourceProvider {
    Source provideSource();
}
