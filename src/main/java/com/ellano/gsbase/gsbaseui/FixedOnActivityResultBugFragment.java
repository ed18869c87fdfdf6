package com.ellano.gsbase.gsbaseui;

import android.support.v4.app.Fragment;

/**
 * gsBaseFragment的父类。Support library 28 already delivers onActivityResult to the nested
 * fragment that asked for it, so nothing is forwarded here.
 */
public class FixedOnActivityResultBugFragment extends Fragment {
}
