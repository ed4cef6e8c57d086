package com;

import androidx.fragment.app.Fragment;

/**
 * The "rate the app" panel of the old feed screen; the screen finds and removes it by its class
 * name as tag.
 */
public class RateFragment extends Fragment {
}
