/*
 * Shows each user as a CheckBox inflated from item_at_user. The checked users are tracked in a
 * list kept apart from the adapter's items, so checks survive row recycling. The selection can be
 * set from outside and is handed out as a copy.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jalsania.wenta.R;
import com.jalsania.wenta.network.entity.UserRelationShip;

import java.util.ArrayList;
import java.util.List;

/**
 * The users to pick from, each a box with its name; the checked ones are kept in the order checked.
 */
public class RelationAdapter extends ArrayAdapter<UserRelationShip> {
    /**
     * Holds users in the order they were checked; contains and remove go through
     * UserRelationShip.equals.
     */
    private final ArrayList<UserRelationShip> selected = new ArrayList<UserRelationShip>();

    public RelationAdapter(Context context, List<UserRelationShip> users) {
        super(context, R.layout.item_at_user, users);
    }

    public void setSelectedUsers(List<UserRelationShip> users) {
        selected.clear();
        selected.addAll(users);
    }

    public ArrayList<UserRelationShip> getSelectedUsers() {
        return new ArrayList<UserRelationShip>(selected);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout's root must be a CheckBox for this cast.
        CheckBox box = (CheckBox) super.getView(position, convertView, parent);
        final UserRelationShip user = getItem(position);
        box.setText(user.userName);
        // Removing the listener first stops a recycled box's old listener from adding or removing
        // the previous row's user while the checked state is restored.
        box.setOnCheckedChangeListener(null);
        box.setChecked(selected.contains(user));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (checked) {
                    selected.add(user);
                } else {
                    selected.remove(user);
                }
            }
        });
        return box;
    }
}
