/*
 * Passes DivKit parsing errors to ErrorReporter: plain errors with the exception alone, template
 * errors with this logger and the template path as well.
 */
package com;

import com.yandex.div.json.ParsingErrorLogger;

public final class DivErrorLogger implements ParsingErrorLogger {
    @Override
    public final void logError(Exception e) {
        ErrorReporter.reportError(e);
    }

    @Override
    public void logTemplateError(Exception e, String path) {
        ErrorReporter.reportTemplateError(this, e, path);
    }
}
