/* Stand-in for the Beltetra advertisement library (see README): no network, a request shows a plain placeholder. */
package com.beltetra.android.advertisement;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BeltetraLocalAdView extends TextView {
	public BeltetraLocalAdView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}
}
