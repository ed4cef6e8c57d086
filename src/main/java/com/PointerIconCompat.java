/*
 * Wraps an Android PointerIcon so callers on any API level get an object back. From API 24
 * (Android 7.0) the system icon is fetched through Api24Impl. On older versions the wrapper holds
 * null, so getPointerIcon returns null there.
 */
package com;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.PointerIcon;

public
final
class PointerIconCompat {

	public static PointerIconCompat getSystemIcon(Context context, int iconShape)  {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)  {
			return new PointerIconCompat(Api24Impl.getSystemIcon(context, iconShape));
		} else {
			return new PointerIconCompat(null);
		}
	}

	public Object getPointerIcon()  {
		return this.pointerIcon;
	}

	public final PointerIcon pointerIcon;

	public PointerIconCompat(PointerIcon pointerIcon)  {
		this.pointerIcon = pointerIcon;
	}

	/**
	 * Static forwarders to PointerIcon factories, which exist only from API 24, so every call must
	 * stay behind a version check.
	 */
	public abstract static
	class Api24Impl {

		public static PointerIcon create(Bitmap bitmap, float hotSpotX, float hotSpotY) {
			return PointerIcon.create(bitmap, hotSpotX, hotSpotY);
		}

		public static PointerIcon getSystemIcon(Context context, int iconShape) {
			return PointerIcon.getSystemIcon(context, iconShape);
		}

		public static PointerIcon load(Resources resources, int resourceId) {
			return PointerIcon.load(resources, resourceId);
		}
	}
}
