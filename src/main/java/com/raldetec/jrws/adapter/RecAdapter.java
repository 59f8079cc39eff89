package com.raldetec.jrws.adapter;

/**
 * Holds the delete callback of the swipeable bank card rows: RecOtherTypeAdapter calls it with the
 * row's position, bank name and card id, and BankCardListActivity implements it.
 */
public class RecAdapter {

    public interface DeletedItemListener {
        void deleted(int position, String name, int id);
    }
}
