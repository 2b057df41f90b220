/*
 * Payment screen states, including what-to-expect loading and success and an expired session; none
 * of the cases carries any data.
 */
package de.torledex.planetwild.payment

sealed class PaymentScreenState {
    data object Idle : PaymentScreenState()
    data object Loading : PaymentScreenState()
    data object Error : PaymentScreenState()
    data object WhatToExpectLoading : PaymentScreenState()
    data object WhatToExpectSuccess : PaymentScreenState()
    data object SessionExpired : PaymentScreenState()
}
