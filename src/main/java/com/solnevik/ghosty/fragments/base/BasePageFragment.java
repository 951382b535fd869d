package com.solnevik.ghosty.fragments.base;

import android.support.v4.app.Fragment;

/**
 * Base class for the pages in the main tabs; each page must supply its tab title resource.
 */
public abstract class BasePageFragment extends Fragment {

    // String resource id of the page's tab title
    public abstract int getTitle();
}
