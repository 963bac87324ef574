// Stand-in for Google Mobile Ads (not served here): the reward that a watched video gives.
package com.google.android.gms.ads.reward;

/**
 * Unlike the real item, it gives no type or amount.
 */
public interface RewardItem {
}
