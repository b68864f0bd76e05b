package com.vallalix.hogarfeliz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class brief extends Fragment {

    private BriefViewModel mViewModel;

    public static brief newInstance() {
        return new brief();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FloatingActionButton fab = getActivity().findViewById(R.id.fab);
        // The brief screen has nothing to share, so it hides the button the lessons show and
        // drops the last lesson's listener, whose fragment is gone.
        fab.hide();
        fab.setOnClickListener(null);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.brief_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same instance comes back after a configuration change
        // recreates the view.
        mViewModel = new ViewModelProvider(this).get(BriefViewModel.class);
    }

}
