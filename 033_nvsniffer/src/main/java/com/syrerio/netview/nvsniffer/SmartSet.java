package com.syrerio.netview.nvsniffer;

/**
 * <tt>SmartSet</tt> defines the SmartSet class as a whole -- all the things 
 * that a SmartSet needs to have and be allowed (and/or disallowed) to do.
 * 
 */
public class SmartSet 
{

   //      Data Members
   private String     name;
   /**
    * These fields stay null until their setters are called, and isService stays 0 until
    * setIsService is called.
    */
   private String     desc;
   private String     rule;
   private int        isService;          //service flag for this smartset
   private String     svcAttributeName;   //service attribute name
   private String     svcLabelName;       //service label name

                            /********************************************
                                     ******CONSTRUCTOR******
                             *******************************************/

   /**
    * <code>SmartSet()</code>: SmartSet constructor.
    * 
    * @param smartSetName Smartset name being defined by this object.
    */
   public SmartSet (String smartSetName) {
      // Only the name is set here; the other fields keep their defaults.
      name = smartSetName;
   }
   
                            /********************************************
                             ******ACCESSORS / MUTATORS SECTION******
                             *******************************************/

   /**
    * <code>getDesc()</code> gets this object's description member.
    * 
    * @return The object's description.
    */
   public String getDesc() {
     return desc;
   }

   /**
    * <code>getIsService()</code> gets this object's service flag.
    * 
    * @return The object's isService setting.
    */
   public int getIsService() {
     return isService;
   }

   /**
    * <code>getName()</code> simply returns this object's name member.
    * 
    * @return Object's name, of course.
    */
   public String getName() {
     return name;
   }

   /**
    * <code>getRule()</code> gets this object's rule.
    * 
    * @return The object's rule.
    */
   public String getRule() {
     return rule;
   }

   /**
    * <code>getSvcAttributeName()</code> gets this object's service attribute name.
    * 
    * @return The object's service attribute name, if existent.
    */
   public String getSvcAttributeName() {
     return svcAttributeName;
   }

   /**
    * <code>getSvcLabelName()</code> gets this object's service label.
    * 
    * @return The object's service label, if existent.
    */
   public String getSvcLabelName() {
     return svcLabelName;
   }

   /**
    * <code>setDesc()</code> can be used to set this object's description member.
    * 
    * @param newDesc Object's description.
    */
   public void setDesc(String newDesc) {
      // new String(...) stores a separate String instance. A null argument throws
      // NullPointerException instead of clearing the field.
      desc = new String(newDesc);
   }
   
   /**
    * <code>setIsService</code> sets whether this smartset represents a service.
    * 
    * @param newIsServiceFlag 1 if we're setting this flag to True.
    */
   public void setIsService(int newIsServiceFlag) {
      isService = newIsServiceFlag;
   }

   /**
    * <code>setRule()</code> can be used to set this object's rule member.
    * 
    * @param newRule Object's rule.
    */
   public void setRule(String newRule) {
      // As with setDesc, a null argument throws NullPointerException.
      rule = new String(newRule);
   }

   /**
    * <code>setSvcAttributeName()</code> can be used to set this object's service
    * attribute name member.
    * 
    * @param newSvcAttrName service attribute name.
    */
   public void setSvcAttributeName(String newSvcAttrName) {
      // A null argument throws NullPointerException.
      svcAttributeName = new String(newSvcAttrName);
   }

   /**
    * <code>setSvcLabelName()</code> can be used to set this object's service
    * label name member.
    * 
    * @param newSvcLabel new service label.
    */
   public void setSvcLabelName(String newSvcLabel) {
      // A null argument throws NullPointerException.
      svcLabelName = new String(newSvcLabel);
   }

   /**
    * <code>toString()</code> method prints the object's name, description, 
    * rule, service attribute name and service label to stdout.
    * 
    * @return The placeholder string "Foo".
    */
   public String toString() {
     // Every call prints to stdout as a side effect, including implicit calls made by string
     // concatenation.
     System.out.println("SmartSet.toString(): Name='"+name+"'; Desc='"+desc+"'; rule='"+rule+
                        "'; svcAttrName='"+svcAttributeName+"'; svcLabel='"+svcLabelName+"'.");
     return "Foo";
   }
   
} //end of SmartSet class definition
