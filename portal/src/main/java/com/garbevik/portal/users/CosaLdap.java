/*
 * Resets one directory user's password over LDAP. It binds as an admin with simple authentication,
 * searches the whole subtree under the base DN for the uid, and replaces the userPassword of the
 * entry it finds. Results come back as VMSException codes, and the text of the last failure is
 * kept for getError.
 */
package com.garbevik.portal.users;

import com.garbevik.portal.VMSException;

import java.util.Hashtable;

import javax.naming.AuthenticationException;
import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class CosaLdap {
    private String host;
    private String port;
    private String baseDn;
    /**
     * Holds the message of the most recent failure; a success leaves it as it was.
     */
    private String error = "";

    public CosaLdap(String host, String port, String baseDn) {
        this.host = host;
        this.port = port;
        this.baseDn = baseDn;
    }

    public String getError() {
        return error;
    }

    // binds as the admin, finds (uid=...) under baseDn and replaces its userPassword; 0 or a VMSException code
    public int resetPassword(String adminDn, String adminPassword, String uid, String newPassword) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + host + ":" + port);
        env.put(Context.SECURITY_AUTHENTICATION, "simple");
        env.put(Context.SECURITY_PRINCIPAL, adminDn);
        env.put(Context.SECURITY_CREDENTIALS, adminPassword);
        DirContext ctx = null;
        try {
            ctx = new InitialDirContext(env);
            SearchControls sc = new SearchControls();
            sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
            // The uid is passed as a filter argument, so JNDI escapes it instead of splicing it
            // into the filter text.
            NamingEnumeration found = ctx.search(baseDn, "(uid={0})", new Object[] {uid}, sc);
            if (!found.hasMore()) {
                error = "uid " + uid + " not found under " + baseDn;
                return VMSException.NO_RESULTS_RETURNED;
            }
            // When several entries share the uid, only the first one returned is changed.
            String dn = ((SearchResult) found.next()).getNameInNamespace();
            ctx.modifyAttributes(dn, new ModificationItem[] {
                new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute("userPassword", newPassword))});
            return VMSException.SUCCESS;
        } catch (AuthenticationException e) {
            error = "bind refused: " + e.getMessage();
            return VMSException.AUTH_ERROR;
        } catch (CommunicationException e) {
            error = "server unavailable: " + e.getMessage();
            return VMSException.SERVER_CONNECT_ERROR;
        } catch (NamingException e) {
            error = e.toString();
            return VMSException.OPERATION_ERROR;
        } finally {
            try {
                // Errors from close are ignored so they cannot replace the code already chosen.
                if (ctx != null) ctx.close();
            } catch (NamingException e) {
            }
        }
    }
}
