/*
 * Mutable event that names a user id and carries a blockUser flag; setters can replace both after
 * construction.
 */
package ru.belrolia.reader4.event;

public final class CommentBlockUser extends BaseEvent {
    public static final int $stable = 8;

    private String userId;
    private boolean blockUser;

    /**
     * The flag comes before the id here, unlike the field order.
     */
    public CommentBlockUser(final boolean blockUser, final String userId) {
        this.userId = userId;
        this.blockUser = blockUser;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(final String userId) {
        this.userId = userId;
    }

    public final boolean getBlockUser() {
        return blockUser;
    }

    public final void setBlockUser(final boolean blockUser) {
        this.blockUser = blockUser;
    }
}
