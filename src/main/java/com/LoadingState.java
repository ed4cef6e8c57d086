/*
 * One static, mutable slot for the whole process; it holds at most one result.
 */
package com;

import ru.belrolia.reader4.event.DoFinish;

/**
 * The result of the old splash screen's primary loading that is still waiting to be handled;
 * cleared before a new load starts.
 */
public class LoadingState {
    public static DoFinish pendingResult;
}
