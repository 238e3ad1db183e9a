package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jalsania.wenta.R;

import java.util.List;

/**
 * 好友列表: each friend's nick, whether it is on Wenta, and a box to pick it.
 */
public class FriendListAdapter extends BaseAdapter {
    private final Context context;
    private final List<InviteFriendItem> items;
    private FriendSelectListener selectListener;

    public FriendListAdapter(Context context, List<InviteFriendItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setFriendSelectListener(FriendSelectListener listener) {
        selectListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_invite_weibo_friend, parent, false);
        final InviteFriendItem item = items.get(position);
        ((TextView) row.findViewById(R.id.textView_invite_friend_nick)).setText(item.friend.nick);
        ((TextView) row.findViewById(R.id.textView_invite_friend_state))
                .setText(item.friend.bound ? context.getString(R.string.text_invite_weibo_bound) : "");
        CheckBox box = (CheckBox) row.findViewById(R.id.checkBox_invite_friend);
        box.setOnCheckedChangeListener(null);
        box.setChecked(item.selected);
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (selectListener != null) {
                    selectListener.onFriendSelected(item, checked);
                } else {
                    item.selected = checked;
                }
            }
        });
        return row;
    }
}
