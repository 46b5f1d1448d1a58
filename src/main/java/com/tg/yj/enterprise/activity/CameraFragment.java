/*
 * Shows an organization tree of folders and cameras as a list, with a breadcrumb bar above it. The
 * first level is parsed from JSON that the hosting MainActivity supplies. Deeper levels come from
 * device-tree requests sent through PersonManager. parseOrganizeJson rebuilds the shared organizes
 * list from a reply and posts message 1 to the handler. updateDeviceTree then adjusts the
 * breadcrumb stack and redraws both adapters. navDirection must be set before a request so that
 * updateDeviceTree knows whether to push, trim or count a page, and camera nodes that share a nid
 * are grouped under one list row.
 */
package com.tg.yj.enterprise.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.callback.MainCallback;
import com.tg.yj.enterprise.model.DeviceNodeInfo;
import com.tg.yj.enterprise.model.OrganizeInfo;
import com.tg.yj.enterprise.model.Pro;
import com.tg.yj.enterprise.utils.MsgService;
import com.tg.yj.enterprise.utils.PDialogListener;
import com.tg.yj.enterprise.utils.PersonManager;
import com.tg.yj.enterprise.view.HorizontalListView;
import com.tg.yj.enterprise.view.PullToRefreshView;
import com.tg.yj.sdk.request.GetDeviceTreeRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraFragment extends Fragment implements
        PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {
    private ListView        cameraListView;
    private OrganizeListAdapter listAdapter;

    private RelativeLayout noCameraLayout;

    private RelativeLayout contentLayout;
    private HorizontalListView menuListView;
    private OrganizeMenuAdapter menuAdapter;
    PullToRefreshView refreshView;

    /**
     * Rows drawn by OrganizeListAdapter. The field is reassigned wholesale on each parse, and the
     * adapter reads it on every call, so a new list shows after notifyDataSetChanged.
     */
    List<OrganizeInfo> organizes = new ArrayList();
    /**
     * Raw JSON text from MainActivity, parsed once by initAdapter.
     */
    String data;

    /**
     * Breadcrumb path. Index 0 is the HOME entry pushed by initAdapter, and the top is the deepest
     * level opened. An entry's parent value is what gets sent as the node id when that level is
     * reloaded.
     */
    Stack<DeviceNodeInfo> nodeStack;

    /**
     * Read by updateDeviceTree: 1 pushes a breadcrumb, -1 trims the stack, and any other value is
     * treated as a page load that only bumps pageCount.
     */
    int navDirection;
    /**
     * Node of the level being navigated to; pushStack and popStack compare their entries against
     * its parent value.
     */
    DeviceNodeInfo currentNode;
    /**
     * Replaced on every request, so parseOrganizeJson dismisses the dialog of the most recent one.
     */
    PDialogListener dialogListener;
    MsgService msgService;
    /**
     * Footer pages loaded since the last navigation.
     */
    int pageCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before initAdapter runs, because initAdapter pushes the HOME entry onto it.
        nodeStack = new Stack();
        menuAdapter = new OrganizeMenuAdapter();
        // The cast requires the fragment to be hosted by MainActivity; any other host throws
        // ClassCastException.
        MainActivity activity = (MainActivity) getActivity();
        data = activity.getData();
        //解析摄像头列表数据
        initAdapter();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_camera_page, null);
        //中间内容显示
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        //中间内容为空显示
        noCameraLayout = (RelativeLayout) view.findViewById(R.id.rl_content_no_camera);

        //设置当前节点目录菜单
        menuListView = (HorizontalListView) view.findViewById(R.id.hlv_organize_menu);
        menuListView.setAdapter(menuAdapter);
        menuListView.setOnItemClickListener(new DeviceNodeItemClickListener(this));

        // The empty-state layout is chosen only here, from the initial parse; later reloads in
        // this class never toggle it.
        if (organizes.size() > 0) {
            contentLayout.setVisibility(View.VISIBLE);
            noCameraLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.GONE);
            noCameraLayout.setVisibility(View.VISIBLE);
        }
        cameraListView = (ListView) view.findViewById(R.id.lv_camera_list);
        cameraListView.setAdapter(listAdapter);

        cameraListView.setOnItemClickListener(new OrganizeItemClickListener(this));
        refreshView = (PullToRefreshView) view.findViewById(R.id.ptrv_camera_list);
        // Pull-down refresh gets no listener; only the footer pull is handled, by onFooterRefresh.
        refreshView.setOnHeaderRefreshListener(null);
        refreshView.setOnFooterRefreshListener(this);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {

        super.onResume();

    }

    ServiceConnection serviceConnection = new CameraFragmentServiceConnection(this);
    MainCallback mainCallback = new CameraFragmentMainCallback(this);
    Handler handler = new CameraFragmentHandler(this);

    /**
     * Turns one camera node into a Pro and files it under the row with the same nid, creating a
     * type-2 row named after the node when no row matches. Only the first child supplies cid,
     * type, id and name; with no children these stay unset. Example: two nodes whose pro.nid are
     * both N yield one row holding two Pros. A JSONException drops the node without adding
     * anything.
     */
    public void getProInfo(JSONObject node){
        try {
            JSONObject pro = node.getJSONObject("pro");
            Pro p = new Pro();
            p.setStatus(pro.getInt("state"));
            p.setNid( pro.getString("nid"));
            JSONArray children = pro.getJSONArray("children");
            if (children.length() > 0){
                JSONObject child = children.getJSONObject(0);
                p.setCid(child.getJSONObject("pro").getInt("cid"));
                p.setType(child.getInt("type"));
                p.setId(child.getInt("id"));
                p.setName(child.getString("name"));
            }
            boolean isContain = false;
            for (int i=0;i<organizes.size();i++){
                if(p.getNid().equals(organizes.get(i).getNid())){
                    organizes.get(i).getPros().add(p);
                    isContain = true;
                    break;
                }
            }
            if(!isContain){
                OrganizeInfo info =new OrganizeInfo();
                info.setId(node.getInt("id"));
                info.setName(node.getString("name"));
                info.setNid(p.getNid());
                info.setType(2);
                ArrayList pros = new ArrayList();
                pros.add(p);
                info.setPros(pros);
                organizes.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Requests at most 20 children of id, passing pageIndex as the start index. A fresh
     * PDialogListener is created for each request.
     */
    public void getSubNode(int id, int pageIndex){
        GetDeviceTreeRequest request = new GetDeviceTreeRequest();
        request.setCurrNodeid(id);
        request.setLimit(20);
        request.setStartIndex(pageIndex);
        dialogListener = new PDialogListener();
        PersonManager.getPersonManager().doGetDeviceTreeNode(request, dialogListener);
    }

    /**
     * Each orgns entry becomes a type-1 folder row, and a HOME breadcrumb whose parent value is
     * orgn_parent is pushed. When total is 0 or less, organizes keeps its empty initial list and
     * no HOME entry is pushed. A parse error is only printed; listAdapter is still created after
     * the try, so onCreateView always has an adapter.
     */
    public void initAdapter(){
        //解析数据
        try {
            JSONObject json = new JSONObject(data);
            int total = json.getInt("total");
            if (total > 0) {
                JSONArray orgns = json.getJSONArray("orgns");
                organizes = new ArrayList();
                for (int i = 0; i < orgns.length(); i++) {
                    OrganizeInfo organizeInfo = new OrganizeInfo();
                    JSONObject jsonObject = orgns.getJSONObject(i);
                    organizeInfo.setId(jsonObject.getInt("orgnid"));
                    organizeInfo.setName(jsonObject.getString("orgn_name"));
                    organizeInfo.setType(1);
                    organizes.add(organizeInfo);
                }

                int parentId = json.getInt("orgn_parent");
                DeviceNodeInfo node = new DeviceNodeInfo();
                node.setParent(parentId);
                node.setTotal(total);
                node.setName("HOME");
                nodeStack.push(node);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listAdapter = new OrganizeListAdapter();
    }

    /**
     * Goes up one level. After the pop, the new top's parent value is reloaded from index 0, and
     * navDirection -1 makes updateDeviceTree trim the stack. Example: with [HOME, A, B], B is
     * popped and A's level is requested. With only HOME left, the home screen is launched instead.
     */
    public void onBackPress() {
        if (nodeStack.size() > 1) {
            nodeStack.pop();
            currentNode = nodeStack.peek();
            navDirection = -1;
            getSubNode(currentNode.getParent(), 0);
        } else {
            // Only the root is left: send the user to the home screen
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    /**
     * An empty object only dismisses the dialog; the list and stack stay as they were and no
     * message is sent. Otherwise organizes is replaced by this reply's nodes. A node with a
     * non-empty pro object goes through getProInfo, and any other node becomes a type-1 folder.
     * Every node must carry name and type, since both are read before the branch. On a
     * JSONException the partly filled list stays in place and message 1 is not sent.
     */
    public void parseOrganizeJson(JSONObject result){
        dialogListener.dismissPD();
        if (result.length() == 0){

        }else{
            try {
                int total = result.getInt("total");
                JSONArray nodes = result.getJSONArray("Nodes");
                organizes = new ArrayList();
                for (int i=0;i<nodes.length();i++){
                    JSONObject node = nodes.getJSONObject(i);
                    JSONObject pro = node.getJSONObject("pro");
                    String name = node.getString("name");
                    int type = node.getInt("type");
                    if (pro.length() > 0){
                        getProInfo(node);
                    }else{
                        OrganizeInfo info = new OrganizeInfo();
                        info.setId(node.getInt("id"));
                        info.setName(node.getString("name"));
                        info.setType(1);
                        organizes.add(info);
                    }
                }
                handler.obtainMessage(1).sendToTarget();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Navigation resets pageCount to 0. Any other direction counts a loaded page and ends the
     * footer refresh animation, which navigation never ends here.
     */
    public void updateDeviceTree(int count){

        if (navDirection == 1){
            pushStack();
            pageCount = 0;
        }else if(navDirection == -1){
            popStack();
            pageCount = 0;
        }else{
            ++pageCount;
            refreshView.onFooterRefreshComplete();
        }
        listAdapter.notifyDataSetChanged();
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Pops entries until the top's parent value equals currentNode's, so the bar ends at the level
     * just shown. Example: with [HOME(7), A(5), B(9)] and currentNode A, only B is popped. If no
     * entry matches, the stack ends up empty.
     */
    public void popStack(){
        int preNodeId = currentNode.getParent();
        while (!nodeStack.empty()){
            if (preNodeId == nodeStack.peek().getParent()){
                break;
            }
            nodeStack.pop();
        }
    }
    /**
     * Pushes currentNode unless the top already has the same parent value, which keeps a reopened
     * level from appearing twice. The stack must not be empty, since peek throws
     * EmptyStackException.
     */
    public void pushStack(){
        if (nodeStack.peek().getParent() == currentNode.getParent()){

        }else{
            nodeStack.push(currentNode);
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Defers the load by 1 ms through the view's message queue instead of running it inside
        // the refresh callback.
        refreshView.postDelayed(new LoadSubNodeRunnable(this), 1);
    }

    /**
     * Breadcrumb adapter with one cell per nodeStack entry. Position 0 is the bottom entry (HOME),
     * and views are reused through MenuItemHolder.
     */
    public class OrganizeMenuAdapter extends BaseAdapter{

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuItemHolder holder = null;
            if (convertView == null) {
                holder = new MenuItemHolder();
                convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.view_organize_index, null);

                holder.nameView = (TextView) convertView
                        .findViewById(R.id.tv_organize_index);


                convertView.setTag(holder);
            } else {
                holder = (MenuItemHolder) convertView.getTag();
            }

            holder.nameView.setText(nodeStack.get(position).getName());

            return convertView;
        }

        class MenuItemHolder {
            TextView nameView;
        }

        @Override
        public int getCount() {
            return nodeStack.size();
        }

        @Override
        public Object getItem(int position) {
            return nodeStack.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * nodeId is matched against the ids stored as parents. On a match, that node's children are
     * reloaded from 0 and popStack trims the stack when the response arrives. With no match,
     * nothing happens.
     */
    public void stackToCurrentPosition(int nodeId){
        // Searches from the bottom upward, so the first entry whose parent value matches is used.
        for(int i=0;i<nodeStack.size();i++){

            DeviceNodeInfo info = nodeStack.get(i);
            if(nodeId == info.getParent()){
                navDirection = -1;
                getSubNode(nodeId, 0);
                break;
            }

        }
    }

    /**
     * Draws the organizes rows, reusing views through OrganizeItemHolder; the icon depends on the
     * row kind.
     */
    class OrganizeListAdapter extends BaseAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrganizeItemHolder holder = null;
            if (convertView == null) {
                holder = new OrganizeItemHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.list_item_organize, null);
                holder.icon = (ImageView) convertView
                        .findViewById(R.id.list_item_iv_organize_icon);
                holder.nameText = (TextView) convertView
                        .findViewById(R.id.list_item_tv_organize_name);
                convertView.setTag(holder);
            } else {
                holder = (OrganizeItemHolder) convertView.getTag();
            }

            OrganizeInfo info = organizes.get(position);
            // Pro rows get a camera icon, drawn in its selected form when status is 1.
            if(info instanceof Pro){
                if (((Pro)info).getStatus() == 1){
                    holder.icon.setImageResource(R.drawable.tab_camera_selected);
                }else{
                    holder.icon.setImageResource(R.drawable.tab_camera_normal);
                }
            }else{
                // Type-1 rows are folders. Other rows are grouped cameras whose icon follows the
                // status of their first Pro; a row created by getProInfo holds at least one Pro.
                if (info.getType() == 1){
                    holder.icon.setImageResource(R.drawable.organize);
                }else {
                    Pro pro = (Pro)info.getPros().get(0);
                    if (pro.getStatus() == 1){
                        holder.icon.setImageResource(R.drawable.es_icon_seletor);
                    }else{
                        holder.icon.setImageResource(R.drawable.es_icon_normal);
                    }
                }
            }

            holder.nameText.setText(info.getName());
            return convertView;
        }

        class OrganizeItemHolder {
            ImageView icon;
            TextView nameText;
        }

        @Override
        public int getCount() {
            return organizes.size();
        }

        @Override
        public Object getItem(int position) {
            return organizes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
