/*
 * Shows idioms one per page in a ViewPager, loading them in batches from the Idioms store on a
 * background thread. Each load reads the "idioms" category at offset start, advances start by 100
 * when rows came back, and hands the batch to the UI thread. There it is appended to the adapter's
 * list, and the pager is shown at a random page, or the intro text is shown while the list is
 * still empty. Selecting the last page starts the next load; the prev and next buttons step one
 * page, and tapping the intro text opens the vocabulary dictionary for idioms.
 */
package brasatia.controler;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import brasatia.adapter.IdiomsAdapter;
import brasatia.api.API;
import brasatia.dictionary.Dictionary;
import brasatia.dictionary.Idioms;
import brasatia.obj.Common;
import brasatia.obj.ObjIdioms;

import java.util.ArrayList;
import java.util.Random;

import vn.perso.application3.R;

public class IdiomsControl implements ViewPager.OnPageChangeListener, View.OnClickListener {
	
	private static final String tag = IdiomsControl.class.getName();
	/**
	 * Backing list shared with the adapter; it is only changed on the UI thread.
	 */
	private ArrayList<ObjIdioms> arrIdioms = new ArrayList<ObjIdioms>();
	/**
	 * Offset of the next batch to read; loader threads read and advance it only while holding this
	 * object's lock.
	 */
	private int start = 0;
	private IdiomsAdapter adapter = null;
	private API api = null;
	
	// VIEW
	private Button btnNext, btnPrev;
	private ViewPager vPager;
	private TextView tvwIdiomIntro;
	
	// OBJECT
	private Activity mActivity;
	
	public IdiomsControl(Activity activity) {
		this.mActivity = activity;
		
		this.btnPrev = (Button) this.mActivity.findViewById(R.id.btnPrev_Main);
		this.btnNext = (Button) this.mActivity.findViewById(R.id.btnNext_Main);
		this.vPager = (ViewPager) this.mActivity.findViewById(R.id.par_Main);
		this.tvwIdiomIntro = (TextView) this.mActivity.findViewById(R.id.tvwIntroIdioms_Main);
		
		this.tvwIdiomIntro.setOnClickListener(this);
		this.vPager.setOnPageChangeListener(this);
		this.btnNext.setOnClickListener(this);
		this.btnPrev.setOnClickListener(this);
		
		// khoi tao adapter
		this.adapter = new IdiomsAdapter(this.mActivity, this.arrIdioms);
		this.vPager.setAdapter(this.adapter);
		
		// lay du lieu
		this.loadMoreIdioms();
		
	}
	
	private void loadMoreIdioms() {
		Thread th  = new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Locking on the control lets one loader at a time read and update start, so two
				// quick loads fetch consecutive offsets, such as 100 then 200, rather than the
				// same one twice.
				synchronized(IdiomsControl.this) {
					try {
						
						String category = "idioms";
						final ArrayList<ObjIdioms> batch = new ArrayList<ObjIdioms>();
						new Idioms(mActivity).selectIdiomsByCategory(batch, category, start);
						
						// An empty batch leaves start unchanged, so the next load retries the same
						// offset.
						if (batch.size() > 0) {
							start += 100;
						}
						
						// The adapter's list, the adapter and the views change on the UI thread, not
						// on the loader thread.
						mActivity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								arrIdioms.addAll(batch);
								if (arrIdioms != null && arrIdioms.size() > 0) {
									adapter.notifyDataSetChanged();
									tvwIdiomIntro.setVisibility(View.GONE);
									vPager.setVisibility(View.VISIBLE);
									// index is 0 to 98 and is applied only when that page exists;
									// with 40 idioms, an index of 57 leaves the current page as it
									// is.
									int index = new Random().nextInt(99);
									if (index < arrIdioms.size()) {
										vPager.setCurrentItem(index);
									}
								} 
								else {
									tvwIdiomIntro.setVisibility(View.VISIBLE);
									vPager.setVisibility(View.GONE);
								}
							}
						});
						
					} catch (Exception ex) {
						// A failure while reading is only logged; the UI is not updated and start
						// keeps its value.
						Log.e(tag, ex.toString());
					}
				}
			}
		});
		th.start();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btnPrev_Main:
			// ViewPager clamps the requested index to its page range, so Prev on the first page
			// and Next on the last leave the page unchanged.
			this.vPager.setCurrentItem(this.vPager.getCurrentItem() - 1);
			break;
			
		case R.id.tvwIntroIdioms_Main:
			Dictionary dic = new Dictionary(this.mActivity);
			dic.openVocalbularyDictionary(Common.CAT_VALUE, R.string.install_dictionary_show_idioms);
			break;
		case R.id.btnNext_Main:
			this.vPager.setCurrentItem(this.vPager.getCurrentItem() + 1);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		this.tvwIdiomIntro.setVisibility(View.GONE);
		// Reaching the last loaded page, e.g. position 99 of 100 idioms, starts a load for the
		// next batch.
		if (position >= this.arrIdioms.size() - 1) {
			this.loadMoreIdioms();
		}
	}
	

}
