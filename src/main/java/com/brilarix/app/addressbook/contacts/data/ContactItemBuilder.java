/*
 * Turns one of several server response objects into a flat list of contact-list items, choosing
 * the mapping by the input's runtime type. Each branch copies bean fields into GroupItem,
 * ChildItem or SurroundBean objects, tags each with a ViewType value, and builds its item ID by
 * joining groupId and loop indices as text and parsing the result as an int. Employee lists from
 * the department and person branches both go through appendPersons, which addPersons also offers
 * to callers that already hold an employee list. An input of any other type, or a response whose
 * data is null, gives an empty list.
 */
package com.brilarix.app.addressbook.contacts.data;

import com.brilarix.app.addressbook.contacts.adapter.ViewType;

import java.util.ArrayList;
import java.util.List;

public class ContactItemBuilder {
    /**
     * Integer.parseInt throws NumberFormatException when the joined ID text is not a valid int,
     * for example when groupId has non-digits or the digits exceed the int range.
     */
    public static List<GroupItem> buildItems(Object input, String groupId) {
        // Holds group items as well as surround items, so it stays untyped
        List baseItems = new ArrayList<>();
        if (input instanceof ContactsListResponse) {
            // 部门
            ContactsListResponse contactsResponse = (ContactsListResponse) input;
            ContactsListResponse.DataBean data = contactsResponse.getData();
            // Null org or employee lists are replaced with empty ones so the loops below need no
            // null checks, but a null data bean ends the method with an empty list.
            if (data == null) {
                return baseItems;
            }
            List<ContactsListResponse.DataBean.OrgsBean> orgs = data.getOrgs();
            if (orgs == null) {
                orgs = new ArrayList<>();
            }
            List emps = data.getEmps();
            if (emps == null) {
                emps = new ArrayList<>();
            }
            //部门
            for (int i = 0; i < orgs.size(); i++) {
                ContactsListResponse.DataBean.OrgsBean org = orgs.get(i);
                GroupItem item = new GroupItem();
                // Only the first organization item receives the parent org list; later items leave
                // it unset.
                if (i == 0) {
                    item.setParentOrgList(data.getParentOrgs());
                }
                // Org IDs are groupId, then "1", then the index: groupId "3" with i = 2 gives
                // "312", which parses to 312.
                item.setItemId(Integer.parseInt(groupId + "1" + i));
                item.setChildren(new ArrayList<>());

                item.setType(ViewType.ORGANIZATION.getValue());
                item.setName(org.getOrgName());
                // String.format writes a null count as "null", which is then shown as "--": a null
                // count gives "(null)", which becomes "(--)".
                item.setNameSubscript(String.format("(%s)", org.getDeptStandCount()).replace("null", "--"));
                // A null job name gives "Li | null", which becomes "Li | --"; a null manager name
                // is replaced the same way.
                item.setDesc(String.format("%s | %s", org.getEmpname(), org.getJobname()).replace("null", "--"));
                item.setItemLevel(org.getOrgLevel());
                item.setOrgId(org.getOrgId());
                item.setOrgName(org.getOrgName());
                baseItems.add(item);
            }
            //group内联系人
            appendPersons(groupId + "2", baseItems, emps, data.getParentOrgs());
        } else if (input instanceof GroupResponse) {
            // 应急组
            GroupResponse response = (GroupResponse) input;
            List<GroupResponse.DataBean> data = response.getData();
            if (data == null) {
                return baseItems;
            }
            // Each group becomes one GroupItem holding its members as ChildItem children. The
            // group ID is groupId + i and the child ID is groupId + i + j, so groupId "5", i = 1,
            // j = 3 gives 513.
            for (int i = 0; i < data.size(); i++) {
                GroupResponse.DataBean dataBean = data.get(i);
                GroupItem item = new GroupItem();
                item.setType(ViewType.GROUP.getValue());
                item.setItemId(Integer.parseInt(groupId + i));
                item.setName(dataBean.getPlaceName());

                List<GroupResponse.DataBean.ListBean> list = dataBean.getList();
                List<ChildItem> children = new ArrayList<>();
                // A group with a null member list still gets an empty children list rather than
                // null.
                if (list != null) {

                    for (int j = 0; j < list.size(); j++) {
                        GroupResponse.DataBean.ListBean bean = list.get(j);
                        ChildItem childItem = new ChildItem();
                        childItem.setItemId(Integer.parseInt(groupId + i + j));
                        childItem.setType(ViewType.PERSON.getValue());
                        // The member type supplies both the special type and the subscript shown
                        // next to the name.
                        childItem.setSpecialType(bean.getType());
                        childItem.setFaceUrl("");
                        childItem.setHasFaceUrl("true");
                        childItem.setName(bean.getKdEmergencyEmpname());
                        childItem.setNameSubscript(bean.getType());
                        childItem.setDesc(bean.getKdTelephoneNumber());
                        childItem.setPhoneNum(bean.getKdTelephoneNumber());
                        childItem.setClickAble("false");
                        children.add(childItem);
                    }
                }
                item.setChildren(children);
                baseItems.add(item);
            }
        } else if (input instanceof HotLineResponse) {
            // 服务热线
            HotLineResponse response = (HotLineResponse) input;
            List<HotLineResponse.DataBean> data = response.getData();
            if (data == null) {
                return baseItems;
            }
            for (int i = 0; i < data.size(); i++) {
                HotLineResponse.DataBean bean = data.get(i);
                GroupItem item = new GroupItem();
                item.setType(ViewType.HOT_LINE.getValue());
                // Hotline items are flat entries with no children list set.
                item.setItemId(Integer.parseInt(groupId + i));
                item.setHasFaceUrl("true");
                item.setFaceUrl(bean.getIcon());
                item.setShowWebApp("false");
                item.setPhoneNum(bean.getPhone());
                item.setName(bean.getName());
                baseItems.add(item);
            }
        } else if (input instanceof SurroundResponse) {
            // 周边
            SurroundResponse response = (SurroundResponse) input;
            List<SurroundResponse.SalesBean> data = response.getSales();
            if (data == null) {
                // Returns a fresh empty list here, which has the same effect as returning the
                // empty baseItems.
                return new ArrayList<>();
            }
            for (int i = 0; i < data.size(); i++) {
                SurroundResponse.SalesBean bean = data.get(i);
                SurroundBean item = new SurroundBean();
                item.setType(ViewType.SURROUND.getValue());
                item.setItemId(Integer.parseInt(groupId + i));
                item.setPhoneNum(bean.getTel());
                item.setName(bean.getName());
                item.setDesc(bean.getAddress());
                item.setDistance(bean.getDistince());
                item.setDeptCode(bean.getDeptCode());
                item.setLatBaidu(bean.getLatBaidu());
                item.setLngBaidu(bean.getLngBaidu());
                baseItems.add(item);
            }
        } else if (input instanceof PersonListResponse) {
            // Person lists get plain groupId + i IDs, with no extra separator digit, and no parent
            // org list.
            addPersons(groupId, baseItems, ((PersonListResponse) input).getData());
        } else if (input instanceof ExternalContactsResponse) {
            // 外部联系人
            ExternalContactsResponse response = (ExternalContactsResponse) input;
            List<ExternalContactBean> data = response.getData();
            if (data == null) {
                return baseItems;
            }
            for (int i = 0; i < data.size(); i++) {
                ExternalContactBean externalContactBean = data.get(i);
                GroupItem item = new GroupItem();
                item.setItemId(Integer.parseInt(groupId + i));
                item.setChildren(new ArrayList<>());
                item.setType(ViewType.EXPANDABLE.getValue());
                // A department of "" gives "Ann | ", which trims to end with "|", so the item
                // falls back to the bare name. A null department gives "Ann | --" and keeps the
                // joined form.
                item.setName(String.format("%s | %s", externalContactBean.getName(), externalContactBean.getDpmDept()).replace("null", "--"));
                if (item.getName().trim().endsWith("|")) {
                    item.setName(externalContactBean.getName());
                }
                item.setDesc(externalContactBean.getCompany());
                item.setWebApp(null);
                // The later setShowWebApp("false") call overrides this value, so external contacts
                // end up with "false".
                item.setShowWebApp("true");
                item.setPhoneNum(externalContactBean.getMobileNo());
                item.setGender(externalContactBean.getGendar());
                item.setHasFaceUrl("true");
                // Appending "" turns the ID into text, so a null ID becomes the string "null".
                item.setEmpCode(externalContactBean.getId() + "");
                item.setEmpName(externalContactBean.getName());
                item.setShowWebApp("false");
                item.setExternalContact(externalContactBean);
                baseItems.add(item);
            }
        }

        return baseItems;
    }

    /**
     * 直接将联系人列表转化为带有GroupId的Children节点
     */
    public static void addPersons(String groupId, List<GroupItem> baseItems, List<EmployeeBean> data) {
        // Passes null parent orgs, so the first item's parent org list is set to null.
        appendPersons(groupId, baseItems, data, null);
    }

    private static void appendPersons(String groupId, List<GroupItem> baseItems, List<EmployeeBean> data, List<OrgBean> parentOrgs) {
        // A null target list or null employee list adds nothing and reports no error.
        if (baseItems == null || data == null) {
            return;
        }
        //group内联系人
        for (int i = 0; i < data.size(); i++) {
            EmployeeBean empsBean = data.get(i);
            GroupItem item = new GroupItem();
            // As with organizations, only the first person item carries the parent org list.
            if (i == 0) {
                item.setParentOrgList(parentOrgs);
            }
            item.setItemId(Integer.parseInt(groupId + i));
            item.setChildren(new ArrayList<>());

            item.setType(ViewType.PERSON.getValue());
            item.setName(String.format("%s | %s", empsBean.getEmpName(), empsBean.getOrgName()).replace("null", "--"));
            item.setDesc(empsBean.getJobName());
            item.setWebApp(null);
            // Overridden by the setShowWebApp call below, so the final value is whatever
            // getHasResume returns.
            item.setShowWebApp("true");
            item.setPhoneNum(empsBean.getMobileNo());
            item.setFaceUrl(empsBean.getHeadPhoto());
            item.setGender(empsBean.getGender());
            item.setHasFaceUrl("true");
            item.setAttention(empsBean.getMyFavoritesStatus());
            item.setEmpCode(empsBean.getEmpCode());
            item.setEmpName(empsBean.getEmpName());
            item.setShowWebApp(empsBean.getHasResume());
            baseItems.add(item);
        }
    }
}
