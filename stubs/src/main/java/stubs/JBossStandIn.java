package stubs;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.StringRefAddr;
import javax.sql.DataSource;
import javax.xml.parsers.DocumentBuilderFactory;

import org.jboss.naming.NonSerializableFactory;
import org.jnp.server.Main;
import org.jnp.server.NamingBeanImpl;

/*
 * Stand-in for JBoss 4, the EJB container that hosts the gateway's session bean: the real jnp naming
 * server, java:comp/env/param/ConfigFile, the DataSource that the config names under java:/<name>
 * (a ConsolidateDataSource at the URL in the CONSOLIDATE_URL property), and at ejb/sVmsHandler a home
 * whose create() makes an sVmsHandlerBean (setSessionContext, ejbCreate) and hands it back RMI-exported
 * as sVmsHandler; remove() runs ejbRemove.
 * Run: java stubs.JBossStandIn [PORT] [CONFIG]   (defaults 1099 and vmsgate/conf/vms.xml)
 */
public class JBossStandIn {
    public static final String HOME = "com.garbevik.portal.vmsgate.ejb.session.sVmsHandlerHome";
    private static Main naming;
    private static Remote home;

    public static synchronized void start(int port, String configFile) throws Exception {
        System.setProperty("java.rmi.server.hostname", System.getProperty("java.rmi.server.hostname", "127.0.0.1"));
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory");
        System.setProperty(Context.URL_PKG_PREFIXES, "org.jboss.naming:org.jnp.interfaces");
        NamingBeanImpl bean = new NamingBeanImpl();
        bean.start();
        naming = new Main();
        naming.setNamingInfo(bean);
        naming.setPort(port);
        naming.setBindAddress("127.0.0.1");
        naming.setRmiBindAddress("127.0.0.1");
        naming.start();
        if (configFile != null) {
            deploy(configFile);
        }
    }

    static void deploy(String configFile) throws Exception {
        InitialContext ic = new InitialContext();
        subcontext(env(ic), "param").rebind("ConfigFile", new File(configFile).getAbsolutePath());
        String dsName = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(configFile))
            .getElementsByTagName("datasource").item(0).getTextContent().trim();
        bindNonSerializable((Context) ic.lookup("java:"), dsName, "java:/" + dsName, new ConsolidateDataSource(
            System.getProperty("CONSOLIDATE_URL", "jdbc:mariadb://127.0.0.1:3307/CONSOLIDATE?user=vms&password=vms")));
        Class homeClass = Class.forName(HOME);
        home = (Remote) Proxy.newProxyInstance(homeClass.getClassLoader(), new Class[] {homeClass}, new HomeHandler());
        subcontext(ic, "ejb").rebind("sVmsHandler", UnicastRemoteObject.exportObject(home, 0));
    }

    /** binds a DataSource at java:comp/env/NAME, as a web container does for a resource reference */
    public static void bindDataSource(String name, DataSource ds) throws NamingException {
        Context ctx = env(new InitialContext());
        String[] parts = name.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            ctx = subcontext(ctx, parts[i]);
        }
        bindNonSerializable(ctx, parts[parts.length - 1], "java:comp/env/" + name, ds);
    }

    /* binds a reference that hands back this very object, kept under key, at name in ctx */
    private static void bindNonSerializable(Context ctx, String name, String key, Object target) throws NamingException {
        NonSerializableFactory.rebind(key, target);
        ctx.rebind(name, new Reference(target.getClass().getName(), new StringRefAddr("nns", key),
            NonSerializableFactory.class.getName(), null));
    }

    public static synchronized void stop() throws Exception {
        if (home != null) {
            UnicastRemoteObject.unexportObject(home, true);
            home = null;
        }
        naming.stop();
    }

    private static Context env(InitialContext ic) throws NamingException {
        return subcontext((Context) ic.lookup("java:comp"), "env");
    }

    private static Context subcontext(Context ctx, String name) throws NamingException {
        try {
            return (Context) ctx.lookup(name);
        } catch (NamingException e) {
            return ctx.createSubcontext(name);
        }
    }

    static Object call(Object target, Method method, Object[] args) throws Throwable {
        try {
            return target.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        } catch (NoSuchMethodException e) {
            throw new RemoteException(method.getName() + " is not supported by this container");
        }
    }

    static class HomeHandler implements InvocationHandler {
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Only create is served in this stub, and any other home method throws
            // RemoteException; a real EJB container also answers the EJBHome methods such as
            // getEJBMetaData, getHomeHandle and remove.
            if (!method.getName().equals("create")) {
                throw new RemoteException(method.getName() + " is not supported by this container");
            }
            Class remote = method.getReturnType();
            Object bean = Class.forName(remote.getName() + "Bean").getConstructor().newInstance();
            // The bean gets a null SessionContext here, whereas a real container hands it a live
            // one, so bean code that uses its context fails under this stub.
            bean.getClass().getMethod("setSessionContext", Class.forName("javax.ejb.SessionContext")).invoke(bean, (Object) null);
            call(bean, bean.getClass().getMethod("ejbCreate"), null);
            Remote object = (Remote) Proxy.newProxyInstance(remote.getClassLoader(), new Class[] {remote},
                (p, m, a) -> {
                    // Only remove is handled by the stub itself; other EJBObject methods such as
                    // getHandle or isIdentical are looked up on the bean and throw RemoteException
                    // when it lacks them, while a real container implements them.
                    if (!m.getName().equals("remove")) {
                        return call(bean, m, a);
                    }
                    bean.getClass().getMethod("ejbRemove").invoke(bean);
                    UnicastRemoteObject.unexportObject((Remote) p, true);
                    return null;
                });
            return UnicastRemoteObject.exportObject(object, 0);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 1099;
        String config = args.length > 1 ? args[1] : "vmsgate/conf/vms.xml";
        start(port, config);
        System.out.println("[JBoss] jnp naming on 127.0.0.1:" + port + ", ejb/sVmsHandler deployed from " + config);
        Thread.currentThread().join();
    }
}
