/*
 * Holds one checklist form's state as plain fields: fifteen boolean items, fifteen calendar
 * values, a SignatureList, and two InvolvedPerson entries for victim and perpetrator. The
 * constructor runs initialize, so the list and both person objects exist from the start. Each
 * calendar field stays null and each boolean stays false until its setter is called. Every
 * accessor just reads or replaces one field, with no checks, ordering rules or links between
 * fields.
 */
package com.norvivo.edoc.policy51;

import com.norvivo.core.common.util.StandardCalendar;

public class PREAChecklist {

    /**
     * The fifteen item flags have no access modifier, so code in the same package can read and
     * write them directly as well as through the isChecklistItemN and setChecklistItemN pairs. As
     * primitives they default to false.
     */
    boolean checklistItem1;
    boolean checklistItem2;
    boolean checklistItem3;
    boolean checklistItem4;
    boolean checklistItem5;
    boolean checklistItem6;
    boolean checklistItem7;
    boolean checklistItem8;
    boolean checklistItem9;
    boolean checklistItem10;
    boolean checklistItem11;
    boolean checklistItem12;
    boolean checklistItem13;
    boolean checklistItem14;
    boolean checklistItem15;
    
    /**
     * Created empty by initialize. SignatureList.add gives a Signature without a systemId the
     * smallest id not yet held in the list, so signatures added here with no ids get 1, then 2,
     * then 3 in turn.
     */
    private SignatureList signatureList;    
    
    /**
     * None of the fifteen calendar fields is set by initialize, so each is null until its setter
     * runs, and callers reading them must allow for null.
     */
    private StandardCalendar dateTime1;
    private StandardCalendar dateTime2;
    private StandardCalendar dateTime3;
    private StandardCalendar dateTime4;
    private StandardCalendar dateTime5;
    private StandardCalendar dateTime6;
    private StandardCalendar dateTime7;
    private StandardCalendar dateTime8;
    private StandardCalendar dateTime9;
    private StandardCalendar dateTime10;
    private StandardCalendar dateTime11;    
    private StandardCalendar dateTime12;   
    private StandardCalendar dateTime13;   
    private StandardCalendar dateTime14;  
    private StandardCalendar dateTime15;

    /**
     * Both are created by initialize, so getVictim and getPerpetrator return non-null objects
     * unless a caller passes null to the matching setter.
     */
    private InvolvedPerson victim;
    private InvolvedPerson perpetrator;    
    
    /**
     * Called only from the constructor. It builds fresh objects rather than clearing existing
     * ones, so it is what gives a new checklist its empty signature list and blank person records.
     */
    private void initialize()   {
        signatureList = new SignatureList();
        victim = new InvolvedPerson();
        perpetrator = new InvolvedPerson();
    }//end method

    /**
     * Replaces the whole list rather than merging into it, so signatures held in the old list are
     * no longer reachable from this checklist. Null is accepted and stored.
     */
    public void setSignatureList(SignatureList signatureList) {
        this.signatureList = signatureList;
    }
    
    
    public SignatureList getSignatureList() {
        return signatureList;
    }        
    
    /**
     * Stores the reference as given, with no copy made here, so later changes to the passed
     * calendar show through getDateTime1. The other fourteen date setters behave the same way.
     */
    public void setDateTime1(StandardCalendar dateTime1) {
        this.dateTime1 = dateTime1;
    }       
    
    
    public StandardCalendar getDateTime1() {
        return dateTime1;
    }    

    public void setDateTime2(StandardCalendar dateTime2) {
        this.dateTime2 = dateTime2;
    }       
    
    
    public StandardCalendar getDateTime2() {
        return dateTime2;
    }    
    
    public void setDateTime3(StandardCalendar dateTime3) {
        this.dateTime3 = dateTime3;
    }       
    
    
    public StandardCalendar getDateTime3() {
        return dateTime3;
    }    
    
    public void setDateTime4(StandardCalendar dateTime4) {
        this.dateTime4 = dateTime4;
    }       
    
    
    public StandardCalendar getDateTime4() {
        return dateTime4;
    }    
    
    public void setDateTime5(StandardCalendar dateTime5) {
        this.dateTime5 = dateTime5;
    }       
    
    
    public StandardCalendar getDateTime5() {
        return dateTime5;
    }    
    
    public void setDateTime6(StandardCalendar dateTime6) {
        this.dateTime6 = dateTime6;
    }       
    
    
    public StandardCalendar getDateTime6() {
        return dateTime6;
    }     
    
    public void setDateTime7(StandardCalendar dateTime7) {
        this.dateTime7 = dateTime7;        
    }       
    
    
    public StandardCalendar getDateTime7() {
        return dateTime7;
    }    
   
    public void setDateTime8(StandardCalendar dateTime8) {
        this.dateTime8 = dateTime8;        
    }       
    
    
    public StandardCalendar getDateTime8() {
        return dateTime8;
    }     
    
   
    public void setDateTime9(StandardCalendar dateTime9) {
        this.dateTime9 = dateTime9;        
    }       
    
    
    public StandardCalendar getDateTime9() {
        return dateTime9;
    }    
    
   
    public void setDateTime10(StandardCalendar dateTime10) {
        this.dateTime10 = dateTime10;        
    }       
    
    
    public StandardCalendar getDateTime10() {
        return dateTime10;
    }    
    
    
    public void setDateTime11(StandardCalendar dateTime11) {
        this.dateTime11 = dateTime11;        
    }       
    
    
    public StandardCalendar getDateTime11() {
        return dateTime11;
    }    
    
    public void setDateTime12(StandardCalendar dateTime12) {
        this.dateTime12 = dateTime12;        
    }       
    
    
    public StandardCalendar getDateTime12() {
        return dateTime12;
    }        
    
    
    
    public void setDateTime13(StandardCalendar dateTime13) {
        this.dateTime13 = dateTime13;        
    }       
    
    
    public StandardCalendar getDateTime13() {
        return dateTime13;
    }            
    
    
    public void setDateTime14(StandardCalendar dateTime14) {
        this.dateTime14 = dateTime14;        
    }       
    
    
    public StandardCalendar getDateTime14() {
        return dateTime14;
    }     
    
    
    public void setDateTime15(StandardCalendar dateTime15) {
        this.dateTime15 = dateTime15;        
    }       
    
    
    public StandardCalendar getDateTime15() {
        return dateTime15;
    }      
    
    
    /**
     * Replaces the object made by initialize. Null is stored as is, after which getVictim returns
     * null.
     */
    public void setVictim(InvolvedPerson victim){
        this.victim = victim;
    }   
    
    public InvolvedPerson getVictim(){
        return victim;
    }       
    
    /**
     * Same rule as setVictim: the initialized perpetrator object is replaced outright, null
     * included.
     */
    public void setPerpetrator(InvolvedPerson perpetrator){
        this.perpetrator = perpetrator;
    }       
  
    public InvolvedPerson getPerpetrator(){
        return perpetrator;
    }  
    
    
    /**
     * Each item flag is a plain boolean with no link to the date fields or the signatures. Setting
     * one neither records a time nor requires a signature.
     */
    public void setChecklistItem1(boolean checklistItem1){
        this.checklistItem1 = checklistItem1;
    }       
  
    public boolean isChecklistItem1(){
        return checklistItem1;
    }
    
    public void setChecklistItem2(boolean checklistItem2){
        this.checklistItem2 = checklistItem2;
    }       
  
    public boolean isChecklistItem2(){
        return checklistItem2;
    }
    
    public void setChecklistItem3(boolean checklistItem3){
        this.checklistItem3 = checklistItem3;
    }       
  
    public boolean isChecklistItem3(){
        return checklistItem3;
    }    
    
    
    public void setChecklistItem4(boolean checklistItem4){
        this.checklistItem4 = checklistItem4;
    }       
  
    public boolean isChecklistItem4(){
        return checklistItem4;
    }    

    
    public void setChecklistItem5(boolean checklistItem5){
        this.checklistItem5 = checklistItem5;
    }       
  
    public boolean isChecklistItem5(){
        return checklistItem5;
    }    
    
    
    public void setChecklistItem6(boolean checklistItem6){
        this.checklistItem6 = checklistItem6;
    }       
  
    public boolean isChecklistItem6(){
        return checklistItem6;
    }    
    
    
    public void setChecklistItem7(boolean checklistItem7){
        this.checklistItem7 = checklistItem7;
    }       
  
    public boolean isChecklistItem7(){
        return checklistItem7;
    }    
    
    
    public void setChecklistItem8(boolean checklistItem8){
        this.checklistItem8 = checklistItem8;
    }       
  
    public boolean isChecklistItem8(){
        return checklistItem8;
    }     
    
    
    public void setChecklistItem9(boolean checklistItem9){
        this.checklistItem9 = checklistItem9;
    }       
  
    public boolean isChecklistItem9(){
        return checklistItem9;
    }    
    
    
    public void setChecklistItem10(boolean checklistItem10){
        this.checklistItem10 = checklistItem10;
    }       
  
    public boolean isChecklistItem10(){
        return checklistItem10;
    }     
    
    
    public void setChecklistItem11(boolean checklistItem11){
        this.checklistItem11 = checklistItem11;
    }       
  
    public boolean isChecklistItem11(){
        return checklistItem11;
    } 
    
    
    public void setChecklistItem12(boolean checklistItem12){
        this.checklistItem12 = checklistItem12;
    }       
  
    public boolean isChecklistItem12(){
        return checklistItem12;
    }       
    
    
    public void setChecklistItem13(boolean checklistItem13){
        this.checklistItem13 = checklistItem13;
    }       
  
    public boolean isChecklistItem13(){
        return checklistItem13;
    }     
    
    
    public void setChecklistItem14(boolean checklistItem14){
        this.checklistItem14 = checklistItem14;
    }       
  
    public boolean isChecklistItem14(){
        return checklistItem14;
    }    
    
    public void setChecklistItem15(boolean checklistItem15){
        this.checklistItem15 = checklistItem15;
    }       
  
    public boolean isChecklistItem15(){
        return checklistItem15;
    }         
    
    /**
     * The only constructor. It delegates to initialize so every new checklist starts with an empty
     * signature list and blank victim and perpetrator records.
     */
    public PREAChecklist() {
        initialize();
    }//end constructor
}//end class
