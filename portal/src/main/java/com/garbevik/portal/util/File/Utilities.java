/*
 * Loads key/value settings from a properties file into the shared property field, reads them back
 * by key, and on each change rewrites the whole set to the path that readFile remembered, so
 * readFile must run before setParam. The remaining methods look only at the direct children of one
 * folder whose names start with a prefix: they count or list sub-directories and plain files, or
 * add up byte lengths. getTotalUsedStorage builds on getUsedStorage by calling it once for each
 * matching sub-directory.
 */
package com.garbevik.portal.util.File;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.Vector;

public class Utilities
{
  /**
   * Holds the loaded settings; the no-argument constructor leaves it null, so getParam then
   * returns null and setParam creates an empty set before writing.
   */
  public Properties property;
  /**
   * Set by readFile and reused by setParam as the file to overwrite.
   */
  private String configFile = null;

  public Utilities()
  {
  }

  public Utilities(String file) throws Exception
  {
    // Created before readFile because readFile loads into it without a null check.
    property = new Properties();
    readFile(file);
  }

  public void readFile(String file) throws Exception
  {
    // The path is stored before the file is opened, so a later setParam targets this file even if
    // loading fails.
    configFile = file;
    // A missing file throws here, before the try, so no stack trace is printed and nothing needs
    // closing.
    FileInputStream in = new FileInputStream(configFile);
    try
    {
      property.load(in);
    } catch (Exception e)
    {
      e.printStackTrace();
      // Load errors are printed and then passed on to the caller, while the finally block still
      // closes the stream.
      throw e;
    } finally
    {
      if (in != null)
      {
        try
        {
          in.close();
        } catch (Exception e)
        {
          // A failure while closing is only printed, so it does not hide the load result.
          e.printStackTrace();
        }
      }
    }
  }

  public String getParam(String key)
  {
    String value = null;
    // Returns null when nothing is loaded, when key is null, or when the key is absent.
    if (property != null && key != null)
    {
      value = property.getProperty(key);
    }
    return value;
  }

  public boolean setParam(String key, String value) throws Exception
  {
    boolean ok = false;
    // A null key changes nothing and returns false; any other key leads to a full rewrite of the
    // file.
    if (key != null)
    {
      // chi thay doi gia tri key neu key != null
      // neu gia tri cua key = null thi se xoa no di khoi config file
      if (property == null)
      {
        property = new Properties();
      }
      if (value != null)
      {
        property.setProperty(key, value);
      }
      else
      {
        // A null value deletes the key, so after the rewrite it is gone from the file.
        property.remove(key);
      }

      // Every key is written, not only the changed one, and Properties.store adds the header
      // comment plus a timestamp line; this replaces the file's earlier layout and comments.
      FileOutputStream out = new FileOutputStream(configFile);
      try { property.store(out, "This is config file"); }
      finally { out.close(); }
      ok = true;
    }
    return ok;
  }

  /**
   * Dem tong so thu muc con thoa man prefix con chua
   * @param fullPath
   * @param prefix
   * @throws Exception
   */
  public int getTotalDir(String fullPath, String prefix) throws Exception
  {
    // Counts only direct children that are directories and whose names start with prefix. Children
    // img1/, img2.txt and doc/ with prefix "img" give 1, and an empty prefix matches every name. A
    // missing path or a plain file throws.
    int total = 0;
    try
    {
      File f = new File(fullPath);

      if (!f.exists())
      {
        throw new Exception("File '" + fullPath + "' not exist!");
      }
      else if (!f.isDirectory())
      {
        throw new Exception("'" + fullPath + "' is not directory!");
      }
      else
      {
        File[] listFiles = f.listFiles();
        for (int i = 0; i < listFiles.length; i++)
        {
          if (listFiles[i].getName().startsWith(prefix))
          {
            if (listFiles[i].isDirectory())
            {
              total++;
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      throw e;
    }
    return total;
  }
    /**
     * Lay ham thu muc con
     * @param fullPath
     * @param prefix
     */
    public Vector getSubDirectory(String fullPath, String prefix)
    {
        // Unlike getTotalDir, errors are printed rather than thrown, so a missing or non-directory
        // path yields an empty Vector. Only bare names are collected, not full paths.
        Vector subDir = new Vector();

        try {
            File f = new File(fullPath);
            if (!f.exists()) {
                throw new Exception("File '" + fullPath + "' not exist!");
            }
            else if (!f.isDirectory()) {
                throw new Exception("'" + fullPath +
                                    "' is not directory!");
            }
            else {
                File[] listFiles = f.listFiles();
                for (int i = 0; i < listFiles.length; i++) {
                    if (listFiles[i].getName().startsWith(prefix)) {
                        if (listFiles[i].isDirectory()) {
                            subDir.add(listFiles[i].getName());
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return subDir;
    }


  /**
   * Lay tat ca ten file con
   * @param fullPath
   * @param prefix
   */
  public Vector getSubFile(String fullPath, String prefix)
  {
    // Collects the bare names of matching plain files; errors are printed and the Vector gathered
    // so far is returned.
    Vector subFile = new Vector();

    try
    {
      File f = new File(fullPath);
      if (!f.exists())
      {
        throw new Exception("File '" + fullPath + "' not exist!");
      }
      else
      {
        File listFiles[] = f.listFiles();
        for (int i = 0; i < listFiles.length; i++)
        {
          if (listFiles[i].getName().startsWith(prefix))
          {
            if (listFiles[i].isFile())
            {
              subFile.add(listFiles[i].getName());
            }
          }
        }
      }
    } catch (Exception e)
    {
      e.printStackTrace();
    }

    return subFile;
  }

  /**
   * Dem tong so file con
   * @param fullPath
   * @param prefix
   * @throws Exception
   */
  public int getTotalFile(String fullPath, String prefix) throws Exception
  {
    // Counts direct children that are plain files with the prefix. With a.txt, ab.txt and folder
    // a/, prefix "a" gives 2. A missing path or a non-directory throws.
    int total = 0;

    try
    {
      File f = new File(fullPath);
      if (!f.exists())
      {
        throw new Exception("File '" + fullPath + "' not exist!");
      }
      else if (!f.isDirectory())
      {
        throw new Exception("'" + fullPath + "' is not a Directory!");
      }
      else
      {
        File[] listFiles = f.listFiles();
        for (int i = 0; i < listFiles.length; i++)
        {
          if (listFiles[i].getName().startsWith(prefix))
          {
            if (listFiles[i].isFile())
            {
              total++;
            }
          }
        }
      }
    } catch (Exception ex)
    {
      throw ex;
    }

    return total;
  }

  /**
   * Tong dung luong cua cac muc truc tiep trong thu muc
   * co ten bat dau bang prefix
   * @param fullPath
   * @param prefix
   * @throws Exception
   */
  public long getUsedStorage(String fullPath, String prefix) throws Exception
  {
    // Adds File.length of every matching direct child, files and directories alike; a directory
    // entry adds what File.length reports for it, not the size of its contents. A missing path
    // gives 0. With a.txt (100 bytes), ab.txt (50) and b.txt (30), prefix "a" gives 150.
    long total = 0;
    try
    {
      File file = new File(fullPath);
      if (!file.exists())
      {
        return 0;
      }
      else
      {
        File[] listFiles = file.listFiles();
        for (int i = 0; i < listFiles.length; i++)
        {
          if (listFiles[i].getName().startsWith(prefix))
          {
            total += listFiles[i].length();
          }
        }
      }
    } catch (Exception e)
    {
      throw e;
    }
    return total;
  }

  public static void main(String[] args)
  {
    try
    {
      Utilities util = new Utilities();

      // Demo run that prints the names of plain files starting with "i" in a fixed folder.
      Vector listFiles = util.getSubFile("Z:\\www\\html\\vietnamese\\gallery", "i");
      for (int i = 0; i < listFiles.size(); i++)
      {
        System.out.println(listFiles.get(i));
      }
    } catch (Exception e)
    {
      e.printStackTrace();
    }
  }

/**
 * Tinh tong dung luong luu tru cua toan bo cac
 * thu muc <b>con</b> co o thu muc cha
 * @param fullPath
 * @param prefix
 */
public long getTotalUsedStorage(String fullPath, String prefix) throws Exception
{
  try
  {
    File file = new File(fullPath);

    // Both a missing path and a plain file give 0 here instead of an exception.
    if (!file.exists())
    {
      return 0;
    }
    else if (!file.isDirectory())
    {
      return 0;
    }
    else
    {
      File[] listFiles = file.listFiles();
      long total = 0;

      for (int i = 0; i < listFiles.length; i++)
      {
        if (listFiles[i].getName().startsWith(prefix) && listFiles[i].isDirectory())
        {
          // The empty prefix matches every name, so each matching sub-directory adds the lengths
          // of all entries one level inside it; deeper levels are not walked. Sub-directories p1
          // (files of 10 and 20 bytes) and p2 (5) with prefix "p" give 35.
          total += getUsedStorage(fullPath + "/" + listFiles[i].getName(), "");
        }
      }

      return total;
    }

  } catch (Exception e)
  {
    throw e;
  }
}

}
