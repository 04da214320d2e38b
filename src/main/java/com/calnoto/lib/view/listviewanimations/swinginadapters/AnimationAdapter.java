package com.calnoto.lib.view.listviewanimations.swinginadapters;

import android.database.DataSetObserver;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * Wraps a BaseAdapter and animates each row the first time it shows: it fades in from alpha 0 to
 * 1, together with the subclass's animators.
 */
public abstract class AnimationAdapter extends BaseAdapter {
	private final BaseAdapter mDecoratedBaseAdapter;
	private final SparseBooleanArray mAnimatedPositions = new SparseBooleanArray();

	public AnimationAdapter(BaseAdapter baseAdapter) {
		mDecoratedBaseAdapter = baseAdapter;
	}

	public abstract Animator[] getAnimators(ViewGroup parent, View view);

	protected abstract long getAnimationDelayMillis();

	protected abstract long getAnimationDurationMillis();

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = mDecoratedBaseAdapter.getView(position, convertView, parent);
		if (!mAnimatedPositions.get(position)) {
			mAnimatedPositions.put(position, true);
			animateView(parent, view);
		}
		return view;
	}

	private void animateView(ViewGroup parent, View view) {
		Animator[] animators = getAnimators(parent, view);
		Animator[] allAnimators = new Animator[animators.length + 1];
		System.arraycopy(animators, 0, allAnimators, 0, animators.length);
		allAnimators[animators.length] = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
		ViewHelper.setAlpha(view, 0);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(allAnimators);
		set.setStartDelay(getAnimationDelayMillis());
		set.setDuration(getAnimationDurationMillis());
		set.start();
	}

	@Override
	public int getCount() {
		return mDecoratedBaseAdapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return mDecoratedBaseAdapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return mDecoratedBaseAdapter.getItemId(position);
	}

	@Override
	public int getViewTypeCount() {
		return mDecoratedBaseAdapter.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return mDecoratedBaseAdapter.getItemViewType(position);
	}

	@Override
	public boolean hasStableIds() {
		return mDecoratedBaseAdapter.hasStableIds();
	}

	/**
	 * Observers watch the wrapped adapter, so its changes reach the list.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		mDecoratedBaseAdapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		mDecoratedBaseAdapter.unregisterDataSetObserver(observer);
	}
}
