/*
 * Lists the files shipped under the widgets asset folder and copies them into the app's external
 * files directory. When the view is created, the asset names are read once into an array that both
 * the list adapter and the install step use. The install step reports how many copies succeeded in
 * a short toast.
 */
package com.solnevik.ghosty.fragments;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.solnevik.ghosty.R;
import com.solnevik.ghosty.fragments.base.BasePageFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WidgetsFragment extends BasePageFragment {

    private static final String WIDGETS = "widgets";

    ProgressBar mProgress;
    RecyclerView mRecyclerView;
    FloatingActionButton mFab;

    /**
     * Starts empty, so the list shows nothing and the install copies nothing if reading the asset
     * names fails.
     */
    private String[] mWidgets = {};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_widgets, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        try {
            // Returns bare file names rather than paths, so later reads prefix them with the
            // folder name.
            mWidgets = getActivity().getAssets().list(WIDGETS);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(mWidgets[position]);
            }

            @Override
            public int getItemCount() {
                return mWidgets.length;
            }
        });
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public int getTitle() {
        return R.string.widgets;
    }

    /**
     * Copies each listed asset to a file of the same name, replacing any earlier copy. A failure
     * on one file is logged and skipped, so with two assets and one failing read the toast reports
     * 1.
     */
    void onInstall() {
        File folder = new File(getActivity().getExternalFilesDir(null), WIDGETS);
        // The result is ignored; if the folder cannot be made, each copy below fails on its own.
        folder.mkdirs();
        int installed = 0;
        for (String widget : mWidgets) {
            try (InputStream in = getActivity().getAssets().open(WIDGETS + "/" + widget);
                 OutputStream out = new FileOutputStream(new File(folder, widget))) {
                byte[] buffer = new byte[8192];
                // Stops when read returns -1 at the end of the stream, and each pass writes only
                // the n bytes just read.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                installed++;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(getActivity(), getString(R.string.widgets_installed, installed), Toast.LENGTH_SHORT).show();
    }
}
