package com.tg.yj.enterprise.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * TabHost whose tab contents are support fragments. Each tab's fragment is added to the container
 * under the tab's tag when the tab is first shown, then detached and attached as tabs change.
 * The layout holds android:id/tabs, android:id/tabcontent and the fragment container.
 */
public class CustomFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

	private final List<TabInfo> tabs = new ArrayList<TabInfo>();
	private Context context;
	private FragmentManager manager;
	private int containerId;
	private TabHost.OnTabChangeListener onTabChangeListener;
	private TabInfo lastTab;

	static final class TabInfo {
		final String tag;
		Class<?> clss;
		final Bundle args;
		Fragment fragment;
		/** fragment has been added to the manager (it is attached or detached since). */
		boolean added;

		TabInfo(String tag, Class<?> clss, Bundle args) {
			this.tag = tag;
			this.clss = clss;
			this.args = args;
		}
	}

	/** The tab's own content view stays empty; the fragment lives in the container. */
	static class DummyTabFactory implements TabHost.TabContentFactory {
		private final Context context;

		DummyTabFactory(Context context) {
			this.context = context;
		}

		@Override
		public View createTabContent(String tag) {
			View v = new View(context);
			v.setMinimumWidth(0);
			v.setMinimumHeight(0);
			return v;
		}
	}

	public CustomFragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setup(Context context, FragmentManager manager, int containerId) {
		setup();
		this.context = context;
		this.manager = manager;
		this.containerId = containerId;
		super.setOnTabChangedListener(this);
	}

	@Override
	public void setOnTabChangedListener(TabHost.OnTabChangeListener l) {
		onTabChangeListener = l;
	}

	public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
		tabSpec.setContent(new DummyTabFactory(context));
		tabs.add(new TabInfo(tabSpec.getTag(), clss, args));
		// The first tab becomes current here, which shows its fragment.
		addTab(tabSpec);
		if (lastTab == null) {
			// A TabHost that did not report the first tab (Robolectric's shadow) shows it here.
			onTabChanged(tabSpec.getTag());
		}
	}

	/**
	 * Puts fragment in place of the tab's fragment under the same tag; it is shown now if the tab
	 * is current, else it waits detached until the tab is chosen.
	 */
	public void replaceTab(String tag, Class<?> clss, Fragment fragment) {
		TabInfo info = getTabInfo(tag);
		FragmentTransaction ft = manager.beginTransaction();
		if (info.fragment != null) {
			ft.remove(info.fragment);
		}
		info.clss = clss;
		info.fragment = fragment;
		info.added = true;
		ft.add(containerId, fragment, tag);
		if (info != lastTab) {
			ft.detach(fragment);
		}
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onTabChanged(String tabId) {
		TabInfo newTab = getTabInfo(tabId);
		if (lastTab != newTab) {
			FragmentTransaction ft = manager.beginTransaction();
			if (lastTab != null && lastTab.fragment != null) {
				ft.detach(lastTab.fragment);
			}
			if (newTab.fragment == null) {
				newTab.fragment = Fragment.instantiate(context, newTab.clss.getName(), newTab.args);
			}
			if (newTab.added) {
				ft.attach(newTab.fragment);
			} else {
				ft.add(containerId, newTab.fragment, newTab.tag);
				newTab.added = true;
			}
			lastTab = newTab;
			// A push or alarm broadcast may switch tabs after the state is saved.
			ft.commitAllowingStateLoss();
		}
		if (onTabChangeListener != null) {
			onTabChangeListener.onTabChanged(tabId);
		}
	}

	private TabInfo getTabInfo(String tag) {
		for (TabInfo info : tabs) {
			if (info.tag.equals(tag)) {
				return info;
			}
		}
		return null;
	}
}
