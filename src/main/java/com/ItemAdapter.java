package com;

/**
 * Adapter slot type of AdapterImageView; the view never keeps one, so no members are needed.
 */
public interface ItemAdapter {
}
