/*
 * Models the state of a load as one of three Status subclasses: Success, Failure carrying its
 * cause, and InProgress. Shared constants cover the two states that carry no data.
 */
package com;

public interface LoadResult {
    /**
     * Success and InProgress hold no fields, so one instance of each is kept here; their public
     * constructors still allow more instances to be made.
     */
    Status.Success SUCCESS = new Status.Success();
    Status.InProgress IN_PROGRESS = new Status.InProgress();

    public static abstract class Status {
        public Status() {}

        public static final class Success  extends Status{
            @Override
            public String toString() {
                return "SUCCESS";
            }

            public Success() {}
        }

        public static final class Failure extends Status {
            /**
             * This is the throwable that made the load fail; toString and getCause both read it.
             */
            public final Throwable cause;

            public Failure(Throwable cause) {
                this.cause = cause;
            }

            @Override
            public String toString() {
                // Only the cause's message is shown, so a cause without a message prints as
                // "FAILURE (null)", and a null cause throws NullPointerException here.
                return "FAILURE (" + cause.getMessage() + ")";
            }

            public Throwable getCause() {
                return cause;
            }
        }

        public static final class InProgress extends Status {
            @Override
            public String toString() {
                return "IN_PROGRESS";
            }

            public InProgress() {}
        }
    }
}
