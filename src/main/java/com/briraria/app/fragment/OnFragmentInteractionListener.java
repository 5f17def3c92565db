package com.briraria.app.fragment;

/**
 * This interface must be implemented by activities that contain these
 * fragments to allow an interaction in a fragment to be communicated
 * to the activity.
 */
public interface OnFragmentInteractionListener {
    /**
     * Host activities must implement this, or both fragments throw while attaching.
     */
    void onFragmentInteraction(Object uri);
}
