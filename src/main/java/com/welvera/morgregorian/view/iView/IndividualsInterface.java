/*
 * Callback for removing an IndividualItem, implemented by the booking summary fragment.
 */
package com.welvera.morgregorian.view.iView;

import com.welvera.morgregorian.models.IndividualItem;

public interface IndividualsInterface {
    void deleteItem(IndividualItem individualItem);
}
