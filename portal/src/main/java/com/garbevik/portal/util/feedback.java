/*
 * Takes feedback from its public fields, emails it as an HTML message routed by subscriber number,
 * and then stores it in mb_feedback. addContent first builds the mail body with each value
 * HTML-escaped, normalises subscode, picks receivers by its prefix and sends the mail. Only after
 * that does it open a database connection and insert the row, so the mail may already be gone when
 * the insert fails. Any exception makes it return false. main fills in sample values and calls
 * addContent once.
 */
package com.garbevik.portal.util;

import com.garbevik.portal.DBConnection;
import com.garbevik.portal.convert;
import com.garbevik.portal.util.mail.sender;

public class feedback
{
 /**
  * Callers assign these fields before calling addContent, which may rewrite email, fullname and
  * subscode and then stores the rewritten values.
  */
 public String username = null;
 public String fullname = null;
 public String address = null;
 public String email = null;
 public String sex = null;
 public String age = null;
 public String content = null;
 public String cont = null;
 public String app = null;
 public String subscode=null;

 public feedback()
 {
 }

 public boolean addContent()
 {
  convert cv = new convert();
  DBConnection dbc=new DBConnection();
  try {
    {//noi dung email
      String feedMail="";
      feedMail+="Username:"+escapeHtml(username)+"<br>";
      feedMail+="So may:"+escapeHtml(subscode)+"<br>";
      feedMail+="Ho ten:"+escapeHtml(fullname)+"<br>";
      feedMail+="Dia chi:"+escapeHtml(address)+"<br>";
      // An address without "@" is marked as missing in the body and replaced by a fixed sender
      // address, and that replacement is also what the insert stores.
      if (email.indexOf("@")!=-1){
        feedMail+="Email:"+escapeHtml(email)+"<br>";
      } else{
        feedMail+="Email: <font color=red>Kh&#244;ng c&#243; &#273;&#7883;a ch&#7881; email!</font><br>";
        email="site@site.example";
      }
      feedMail+="Gioi tinh:"+escapeHtml(sex)+"<br>";
      feedMail+="Tuoi:"+escapeHtml(age)+"<br>";
      feedMail+="Noi dung gop y:<br>";
      feedMail+="<div style='font-family:arial; font-size:10pt'>";
      // Escaping runs before newlines are replaced, so the added <br> tags stay as markup while
      // any markup the user typed is shown as text.
      feedMail+=escapeHtml(content).replaceAll("\n","<br>")+"</div>";
      // CR, LF, angle brackets and double quotes are removed so the address stays a single value
      // inside the angle brackets of the From header.
      String nguoigui="<"+email.replaceAll("[\\r\\n<>\"]", "")+">";
      // A null or empty name falls back to a fixed label for the display name, and that label is
      // also what gets inserted.
      if(this.fullname==null){
        this.fullname="";
      }
      if (this.fullname.length()==0){
        this.fullname="Gop y tu Sample Site";
      }
      // Quotes and line breaks in the name become spaces before it passes through the convert
      // helpers and is wrapped in double quotes ahead of the bracketed address.
      nguoigui="\""+cv.Vname(cv.VnonMark(cv.toV(this.fullname.replaceAll("[\"\\r\\n]", " "))))+"\""+nguoigui;
      sender msg = new sender();
      // The SMTP host comes from the FEEDBACK_SMTP_HOST system property, with a built-in default.
      msg.mailServerHost = System.getProperty("FEEDBACK_SMTP_HOST", "10.206.33.64");
      msg.from = nguoigui;
      msg.addCC("Sample Site<site@site.example>");
      if (this.subscode==null){
        this.subscode="";
      }
      // A number in international form is rewritten: "84912345678" loses its first two characters
      // and gains a leading 0, giving "0912345678". Only numbers starting with "849" are
      // rewritten, and the rewritten form is what gets stored.
      if (this.subscode.startsWith("849"))
        this.subscode="0"+this.subscode.substring(2,this.subscode.length());
      // route the feedback by subscriber number prefix
      if (
    this.subscode.startsWith("0904")||
    this.subscode.startsWith("09020")||
    this.subscode.startsWith("09021")||
    this.subscode.startsWith("09022")||
    this.subscode.startsWith("09032")||
    this.subscode.startsWith("09034")
    ){
          msg.addReceiver("center1@operator.example");
        }
        else if (
    this.subscode.startsWith("0908")||
    this.subscode.startsWith("09026")||
    this.subscode.startsWith("09027")||
    this.subscode.startsWith("09028")||
    this.subscode.startsWith("09029")||
    this.subscode.startsWith("09030")||
    this.subscode.startsWith("09031")||
    this.subscode.startsWith("09033")||
    this.subscode.startsWith("09036")||
    this.subscode.startsWith("09037")||
    this.subscode.startsWith("09038")||
    this.subscode.startsWith("09039")||
    this.subscode.startsWith("0907")||
    this.subscode.startsWith("0909")
    ){
            // Prefix groups are tested in order and the first match wins. The sample number
            // "0909000000" in main ends up here through the "0909" prefix.
            msg.addReceiver("center2@operator.example");
          }else if(
    this.subscode.startsWith("0905")||
    this.subscode.startsWith("09035")
    ){
              msg.addReceiver("center3@operator.example");
              msg.addCC("Support Lead<lead@operator.example>");
            }
            else{
              // Numbers that match no prefix, including an empty subscode, go to all three
              // receivers plus the extra CC.
              msg.addReceiver("center1@operator.example");
              msg.addReceiver("center2@operator.example");
              msg.addReceiver("center3@operator.example");
              msg.addCC("Support Lead<lead@operator.example>");
            }

            msg.subject = "Gop y tu Sample Site";
            msg.content = feedMail;
            msg.setPriority(3);

            msg.sendMail();
          }
          // The insert is built only after sendMail returns, so an exception while sending skips
          // the insert through the catch.
          String sql="";
          sql+="insert into mb_feedback(id,username,fullname,address,email,sex,age,content,cont,app,subscode) values";
          // The id comes from the sequence mb_feedback_id. The ten placeholders are bound below in
          // column order.
          sql+="(mb_feedback_id.nextval,";
          sql+="?,";
          sql+="?,";
          sql+="?,";
          sql+="?,";
          sql+="?,";
          sql+="?,";
          sql+="?,";
          sql+="?,";
          sql+="?,";
          sql+="?";
          sql+=")";
          // When setConnection reports failure, the method returns false without calling
          // removeConnection.
          if(dbc.setConnection()==false)
          {
            return false;
          }
          dbc.setPrepareStatement(sql);
          dbc.pstmt.setString(1, username);
          dbc.pstmt.setString(2, fullname);
          dbc.pstmt.setString(3, address);
          dbc.pstmt.setString(4, email);
          dbc.pstmt.setString(5, sex);
          dbc.pstmt.setString(6, age);
          dbc.pstmt.setString(7, content);
          dbc.pstmt.setString(8, cont);
          dbc.pstmt.setString(9, app);
          dbc.pstmt.setString(10, subscode);
          dbc.pstmt.executeUpdate();

          dbc.removeConnection();

          return true;
        } catch(Exception e) {
          dbc.removeConnection();
          e.printStackTrace();
          return false;
        }
      }

      /**
       * Replaces the five HTML-special characters with entities; for example, <b> becomes
       * &lt;b&gt;. A null input comes back as null.
       */
      private static String escapeHtml(String s)
      {
        if (s==null) {
          return null;
        }
        StringBuffer sb=new StringBuffer(s.length());
        for (int i=0; i<s.length(); i++) {
          char c=s.charAt(i);
          switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
          }
        }
        return sb.toString();
      }

      /**
       * Runs addContent once with sample data. This needs the mail host and the database to be
       * reachable, and the returned flag is ignored.
       */
      public static void main(String[] args)
      {
        try {
          feedback fb = new feedback();
          fb.username = "";
          fb.fullname = "Test User";
          fb.address = "Test Address";
          fb.email = "tester@mail.example";
          fb.sex = "M";
          fb.age = "27";
          fb.content = "Sample Test";
          fb.cont = "-1";
          fb.app = "0";
          fb.subscode = "0909000000";
          fb.addContent();
        } catch(Exception e) {
          e.printStackTrace();
        }
      }
    }
