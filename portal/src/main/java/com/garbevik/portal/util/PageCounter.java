/*
 * Calls a stored procedure for a URL and reads that URL's counter from the database. Each method
 * opens its own DBConnection, runs one prepared statement on it and releases it again. Errors are
 * printed and never thrown.
 */
package com.garbevik.portal.util;

import com.garbevik.portal.DBConnection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class PageCounter
{
 public void addCounter(String url)
 {
  try
  {
   DBConnection dbc;
   dbc=new DBConnection();

   dbc.createConnection();
   // The inner catch lets removeConnection run even when the statement fails. The outer catch
   // covers failures while creating or releasing the connection.
   try
   {
    String sql;
    PreparedStatement ps;
    sql="begin UPDATE_PAGE_COUNTER(?); end;";
    // The statement is prepared on the connection behind dbc.stmt, so createConnection must have
    // set stmt first.
    ps=dbc.stmt.getConnection().prepareStatement(sql);
    ps.setString(1, url);
    ps.executeUpdate();
    ps.close();
   }
   catch(Exception e)
   {
    System.out.println("com.garbevik.portal.util.PageCounter error:");
    e.printStackTrace();
   }
   dbc.removeConnection();
  }
  catch(Exception e)
  {
   System.out.println("com.garbevik.portal.util.PageCounter error:");
   e.printStackTrace();
  }
 }

 public int getCounter(String url)
 {
  // The counter stays 0 when the URL has no row or when any step fails, so a caller cannot tell a
  // missing row from an error.
  int counter=0;
  try
  {
   DBConnection dbc;
   dbc=new DBConnection();

   dbc.createConnection();
   try
   {
    String sql;
    PreparedStatement ps;
    ResultSet rs;
    sql="SELECT "+
        "   COUNTER "+
        "FROM "+
        "   mb_COUNTERS "+
        "WHERE "+
        "   URL=?";
    ps=dbc.stmt.getConnection().prepareStatement(sql);
    ps.setString(1, url);
    rs=ps.executeQuery();
    // Only the first matching row is read.
    if(rs.next())
    {
     counter=rs.getInt(1);
    }
    rs.close();
    ps.close();
   }
   catch(Exception e)
   {
    System.out.println("com.garbevik.portal.util.PageCounter error:");
    e.printStackTrace();
   }
   dbc.removeConnection();
  }
  catch(Exception e)
  {
   System.out.println("com.garbevik.portal.util.PageCounter error:");
   e.printStackTrace();
  }

  return counter;
 }
 
}
