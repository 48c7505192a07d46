// Stand-in for the 2D engine's RatioResolutionPolicy; with nothing rendered it only names the ratio.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
