package com.raldetec.jrws.model;

import java.io.Serializable;

/**
 * describe:提现
 */
public class WithdrawModel implements Serializable {
}
