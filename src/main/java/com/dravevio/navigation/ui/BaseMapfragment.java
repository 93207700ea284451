// Stand-in for the map (no map SDK is rebuilt here): the view only says 地图.
package com.dravevio.navigation.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BaseMapfragment extends Fragment {
    public static BaseMapfragment getInstance(boolean flag) {
        // flag is ignored; every call gives a fresh fragment.
        return new BaseMapfragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code, so no layout resource is needed.
        TextView view = new TextView(getActivity());
        view.setText("地图");
        return view;
    }
}
