/*
 * Adapter with zero rows, so the user center list shows only its header views; the constructor
 * ignores its argument.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsania.wenta.user.UserView;

/**
 * The user center's list shows only its headers: no rows.
 */
public class UserListAdapter extends BaseAdapter {
    public UserListAdapter(UserView view) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a count of 0, the list never asks for a view; this just returns the recycled one
        // unchanged.
        return convertView;
    }
}
