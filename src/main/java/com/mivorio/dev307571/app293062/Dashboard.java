/*
 * Fills a ListView from a SelectorListAdapter and maps each tapped row, by its position, to a
 * class name from a string array, which is then started by name. The lifecycle methods forward to
 * shared helpers: ActionBarHelper sets up and colours the bar in onCreate and repaints it in
 * onStart, and ActivityLifecycleHelper starts the ad chain in onCreate and passes resume, pause
 * and destroy to AdFallbackManager.
 */
package com.mivorio.dev307571.app293062;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The launcher screen: lists the galleries and opens the one whose row is tapped.
 */
public class Dashboard extends SherlockActivity implements PanelItemGroup {

	/**
	 * Static, so every Dashboard instance shares one helper.
	 */
	private static HomeAsUpHelper homeAsUpHelper = new HomeAsUpHelper();
	private SelectorListAdapter adapter;
	/**
	 * Stays -1 until onCreate resolves it; updateStyle leaves the bar alone while it is -1.
	 */
	int actionBarStyle = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

		actionBarStyle = ActionBarHelper.resolveActionBarStyle(this);
		ActionBar ab = getSupportActionBar();
		// With no action bar, the bar is neither set up nor coloured.
		if (ab != null) {
			// The dashboard has no parent, so "none" leaves it without Up.
			ActionBarHelper.setUpActionBar(ab, false, homeAsUpHelper.shouldUseHomeAsUp(this, "none"));
			ActionBarHelper.applyStyle(ab, actionBarStyle);
		}

		adapter = new SelectorListAdapter(this);
		ListView list = (ListView) findViewById(R.id.dashboard_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row i starts the i-th class of the list.
				startActivity(new Intent().setClassName(Dashboard.this, getClassNamesArray(Dashboard.this)[position]));
			}
		});

		// The ad chain starts again from its first network inside contentLayout.
		ActivityLifecycleHelper.onCreate(this, (LinearLayout) findViewById(R.id.contentLayout));
		AppStartHelper.init(this);
	}

	/**
	 * The gallery class names in list order, beside the titles of activity_000_titles.
	 */
	@Override
	public String[] getClassNamesArray(Context context) {
		// Needs an entry for each list row, in the same order, since the click handler indexes it
		// by row position.
		return context.getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.default_options_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// ActionBarHelper handles Up and share-app first; Up here falls through to super when the
		// manifest names no parent.
		return ActionBarHelper.handleOptionsItemSelected(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.startTracking();
		ActionBarHelper.updateStyle(getSupportActionBar(), actionBarStyle);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityLifecycleHelper.onResume(this);
	}

	@Override
	protected void onPause() {
		ActivityLifecycleHelper.pauseTracking();
		ActivityLifecycleHelper.onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.stopTracking();
	}

	@Override
	public void onDestroy() {
		ActivityLifecycleHelper.onDestroy(this);
		// Released after the ad teardown and before super.onDestroy.
		adapter.releaseResources();
		super.onDestroy();
	}
}
