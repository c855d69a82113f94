/*
 * Contract for one kind of permission: checkPermission reports the current state as a Result2, and
 * requestPermission starts the user flow that grants it and signals completion through
 * ResultCallback without passing a result.
 */
package ecomm.lib_comm.permission;

import ecomm.lib_comm.permission.PermissionRequest;

public abstract class PermissionHandler
{
	/**
	 * Reject and FinalReject both deny; only FinalReject sets finalRejects.
	 */
	public enum Result2
	{
		Resolve(true, false),       // 经本处理后，允许
		Reject(false, false),       // 经本处理后，拒绝
		FinalReject(false, true);   // 经本处理后，最终拒绝

		public final boolean resolves;      // 经本Handler处理后，是否视为已允许
		public final boolean finalRejects;  // 经本Handler处理后，是否视为最终被拒绝

		Result2(boolean resolves, boolean finalRejects)
		{
			this.resolves = resolves;
			this.finalRejects = finalRejects;
		}
	}

	public abstract Result2 checkPermission(PermissionRequest request, String permission);

	public abstract void requestPermission(PermissionRequest request, String permission, ResultCallback callback);

	public interface ResultCallback
	{
		/**
		 * It has no parameters, so the outcome is found by calling checkPermission again.
		 */
		public void onFinished();
	}


}
