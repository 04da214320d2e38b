package com.calnoto.lib.view.listviewanimations.swinginadapters.prepared;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calnoto.lib.view.listviewanimations.swinginadapters.AnimationAdapter;
import com.nineoldandroids.animation.Animator;

/**
 * An {@link com.calnoto.lib.view.listviewanimations.swinginadapters.AnimationAdapter} subclass
 * that supplies no extra animators of its own.
 */
public class AlphaInAnimationAdapter extends AnimationAdapter {

	/**
	 * Creates a new {@link AlphaInAnimationAdapter} instance.
	 *
	 * @param baseAdapter the {@link android.widget.BaseAdapter} which should be
	 * wrapped with the
	 * {@link com.calnoto.lib.view.listviewanimations.swinginadapters.AnimationAdapter}
	 */
	public AlphaInAnimationAdapter(BaseAdapter baseAdapter) {
		super(baseAdapter);
	}

	/**
	 * Fixed timing handed to AnimationAdapter: 100 ms delay and 300 ms duration.
	 */
	@Override
	protected long getAnimationDelayMillis() {
		return 100;
	}

	@Override
	protected long getAnimationDurationMillis() {
		return 300;
	}

	@Override
	public Animator[] getAnimators(ViewGroup parent, View view) {
        // Returns an empty array, so this class adds no animators beyond what AnimationAdapter
        // applies itself.
        return new Animator[] {};
	}
}
