/*
 * Fades the indicator's paint toward transparent, lowering alpha by fadeStep every 30 ms until it
 * reaches zero or fading is turned off.
 */
package com.lanritor.view;

final class FadeOutRunnable implements Runnable {
	final UnderlinePageIndicator indicator;

	FadeOutRunnable(UnderlinePageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public final void run() {
		if (indicator.fadeEnabled) {
			int alpha = Math.max(indicator.paint.getAlpha() - indicator.fadeStep, 0);
			indicator.paint.setAlpha(alpha);
			indicator.invalidate();
			if (alpha > 0) {
				indicator.postDelayed(this, 30);
			}
		}
	}
}
