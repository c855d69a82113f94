/*
 * Launches one Intent from a headless Fragment attached to the given Activity and calls back once
 * the user comes back. start adds the fragment, and onActivityCreated launches the intent, or a
 * default or fallback one from IntentResolver. A pause followed by a resume, or a result code of
 * 101, leads to finish. finish removes the fragment, fires the callback once and clears its
 * references.
 */
package ecomm.lib_comm.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import ecomm.lib_comm.permission.intent.IntentResolver;

public class IntentFragment extends Fragment
{
	/**
	 * Set only by start; a fragment recreated by the system has null here, so onActivityCreated
	 * does nothing and finish returns early.
	 */
	private Activity activity;
	private Intent intent;
	private IntentCallback callback;
	public static void start(Activity activity, Intent intent, IntentCallback callback)
	{
		IntentFragment iFragment = new IntentFragment();
		iFragment.activity = activity;
		iFragment.intent = intent;
		iFragment.callback = callback;
		activity.getFragmentManager().beginTransaction().add(iFragment, activity.getClass().getName()).commit();
	}
	int state = 0;  // 0-启动前，1-启动后，2-离开当前界面，3-返回当前界面
	private void finish()
	{
		// This check lets both the delayed finish and the onResume finish run while the callback
		// still fires at most once, because the first call clears activity.
		if(activity == null)
		{
			return;
		}

		state = 0;
		activity.getFragmentManager().beginTransaction().remove(this).commit();
		callback.onFinished();
		activity = null;
		callback = null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(activity == null)
		{
			return;
		}

		Intent _intent = intent;
		if(_intent == null)
		{
			_intent = IntentResolver.getDefaultIntent(activity);
		}
		try
		{
			startActivityForResult(_intent, 101);
		}
		catch(Exception e)
		{   // 调用失败，则尝试调用安全模式
			// If the fallback intent also fails, the exception propagates out of
			// onActivityCreated.
			startActivityForResult(IntentResolver.getFallbackIntent(activity), 101);
		}
		state = 1;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 101 finishes after 500 ms; any other result waits for onResume to
		// finish.
		if(resultCode == 101)
		{
			state = 3;
			// 延迟后在主线程中结束
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			}, 500);
			return;
		}
	}

	// 被压到了后台
	@Override
	public void onPause()
	{
		com.bytedance.applog.tracker.Tracker.onPause(this);
		super.onPause();
		state = 2;
	}

	// 重新返回
	@Override
	public void onResume()
	{
		com.bytedance.applog.tracker.Tracker.onResume(this);
		super.onResume();
		// onPause sets state 2, so returning from the launched screen (pause, then resume)
		// finishes. The first onResume after launch sees state 1 and does nothing.
		if(state >= 2)
		{
			finish();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		com.bytedance.applog.tracker.Tracker.onHiddenChanged(this, hidden);
		super.onHiddenChanged(hidden);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		com.bytedance.applog.tracker.Tracker.setUserVisibleHint(this, isVisibleToUser);
		super.setUserVisibleHint(isVisibleToUser);
	}

	public interface IntentCallback
	{
		public void onFinished();
	}

}
