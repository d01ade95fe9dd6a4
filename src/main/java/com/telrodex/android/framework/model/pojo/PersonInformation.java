/*
 * Plain holder for one entry in a person list: a group's name, number and type alongside a
 * person's Chinese name, personal field and picture name. Each is exposed through a getter and
 * setter with no checks.
 */
package com.telrodex.android.framework.model.pojo;

/**
 * 人员列表内容的pojo类
 * 
 */
public class PersonInformation {
   private String groupName;
   private String groupNum;
   /**
    * The only numeric field; it reads 0 until set.
    */
   private int groupType;
   private String nameCn;
   private String personal;
   private String picName;
   public String getGroupName() {
    return groupName;
}
  
public int getGroupType() {
    return groupType;
}
public String getNameCn() {
    return nameCn;
}
public String getPersonal() {
    return personal;
}
public String getPicName() {
    return picName;
}
public void setGroupName(String groupName) {
    this.groupName = groupName;
}
public void setGroupType(int groupType) {
    this.groupType = groupType;
}
public void setNameCn(String nameCn) {
    this.nameCn = nameCn;
}
public void setPersonal(String personal) {
    this.personal = personal;
}
public void setPicName(String picName) {
    this.picName = picName;
}
public String getGroupNum() {
    return groupNum;
}
public void setGroupNum(String groupNum) {
    this.groupNum = groupNum;
}


   
}
