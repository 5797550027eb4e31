/*
 * Callback that delivers the RetreatListItem a user clicked in a list.
 */
package com.welvera.morgregorian.view.iView;

import com.welvera.morgregorian.models.RetreatListItem;

public interface RetreatsRecyclerViewClick {
    void onClickItem(RetreatListItem retreatListItem);
}
