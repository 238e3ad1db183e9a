/*
 * Builds the invite rows for friends: the nick, a label when the friend is bound, and a checkbox.
 * The checkbox state lives in each InviteFriendItem, so a recycled row shows its current item's
 * pick. Checking a box goes to the FriendSelectListener when one is set; otherwise only the item's
 * flag changes.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jalsania.wenta.R;

import java.util.List;

/**
 * 好友列表: each friend's nick, whether it is on Wenta, and a box to pick it.
 */
public class FriendListAdapter extends ArrayAdapter<InviteFriendItem> {
    private FriendSelectListener selectListener;

    public FriendListAdapter(Context context, List<InviteFriendItem> items) {
        // The nick TextView id lets ArrayAdapter fill that view with toString(). getView then
        // overwrites it with the friend's nick.
        super(context, R.layout.item_invite_weibo_friend, R.id.textView_invite_friend_nick, items);
    }

    public void setFriendSelectListener(FriendSelectListener listener) {
        selectListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        final InviteFriendItem item = getItem(position);
        ((TextView) row.findViewById(R.id.textView_invite_friend_nick)).setText(item.friend.nick);
        ((TextView) row.findViewById(R.id.textView_invite_friend_state))
                .setText(item.friend.bound ? getContext().getString(R.string.text_invite_weibo_bound) : "");
        CheckBox box = (CheckBox) row.findViewById(R.id.checkBox_invite_friend);
        // A recycled row still holds a listener bound to its previous item. Clearing it first
        // stops setChecked from writing this item's state into that old item.
        box.setOnCheckedChangeListener(null);
        box.setChecked(item.selected);
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (selectListener != null) {
                    selectListener.onFriendSelected(item, checked);
                } else {
                    // With no listener set, the pick is still kept on the item, but the invite
                    // area is not updated.
                    item.selected = checked;
                }
            }
        });
        return row;
    }
}
