/*
 * Dispatches incoming RMI calls to a ServerProxy in the skeleton style. dispatch settles on one of
 * five operations, reads that operation's arguments from the call stream, calls the matching
 * ServerProxy method and writes the result back. A caller names the operation in one of two ways:
 * by a negative opnum together with a per-method hash, or by an index together with the interface
 * hash. Indices follow the order of the operations array, which is alphabetical by method name: 0
 * addMedicalRecords, 1 editP, 2 findP, 3 insert, 4 listRecords.
 */
package src.server;

import java.io.IOException;
import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.ArrayList;
import java.util.Date;

public final class ServerProxy_Skel implements Skeleton {
    /**
     * Entry i describes the method handled by case i in dispatch, so the array and the switch must
     * stay in the same order.
     */
    private static final Operation[] operations = new Operation[]{new Operation("boolean addMedicalRecords(java.lang.String, java.util.Date, java.util.ArrayList, java.lang.String, java.lang.Double)"), new Operation("boolean editP(java.lang.String, java.lang.String, java.lang.String, java.lang.String)"), new Operation("java.lang.String findP(java.lang.String)"), new Operation("boolean insert(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.util.Date)"), new Operation("java.util.ArrayList listRecords(java.lang.String)")};
    /**
     * Checked only when the caller supplies a non-negative opnum.
     */
    private static final long interfaceHash = 9077344211765521989L;

    /**
     * obj must be a ServerProxy, or the cast below throws ClassCastException.
     */
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash) throws Exception {
        // A negative opnum means the method is identified by its hash alone. Each known hash is
        // mapped to its index, and an unknown hash is rejected before any argument is read.
        if (opnum < 0) {
            if (hash == 6576291274681990125L) {
                opnum = 0;
            } else if (hash == -6523646397838438473L) {
                opnum = 1;
            } else if (hash == 8485024522254178181L) {
                opnum = 2;
            } else if (hash == 4936424349415603983L) {
                opnum = 3;
            } else if (hash == 5415707032325083576L) {
                opnum = 4;
            } else {
                throw new UnmarshalException("invalid method hash");
            }
        } else if (hash != interfaceHash) {
            throw new SkeletonMismatchException("interface hash mismatch");
        }
        ServerProxy server = (ServerProxy) obj;
        switch (opnum) {
            // addMedicalRecords: the five arguments are read in the same order the caller wrote
            // them.
            case 0: {
                String cpr;
                Date date;
                ArrayList test;
                String comment;
                Double totalCost;
                try {
                    ObjectInput in = call.getInputStream();
                    cpr = (String) in.readObject();
                    date = (Date) in.readObject();
                    test = (ArrayList) in.readObject();
                    comment = (String) in.readObject();
                    totalCost = (Double) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    // Runs whether or not reading succeeded, so the input stream is released
                    // before the method is invoked.
                    call.releaseInputStream();
                }
                // Exceptions from the proxy, including a failed permission check, propagate out of
                // dispatch because nothing catches them here.
                boolean ret = server.addMedicalRecords(cpr, date, test, comment, totalCost);
                try {
                    // getResultStream(true) marks a normal return; the primitive boolean goes out
                    // through writeBoolean, not as an object.
                    call.getResultStream(true).writeBoolean(ret);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // editP: four strings are read, in parameter order.
            case 1: {
                String cpr;
                String fName;
                String lName;
                String adress;
                try {
                    ObjectInput in = call.getInputStream();
                    cpr = (String) in.readObject();
                    fName = (String) in.readObject();
                    lName = (String) in.readObject();
                    adress = (String) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                boolean ret = server.editP(cpr, fName, lName, adress);
                try {
                    call.getResultStream(true).writeBoolean(ret);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // findP: a single CPR string is read.
            case 2: {
                String cpr;
                try {
                    cpr = (String) call.getInputStream().readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                String ret = server.findP(cpr);
                try {
                    // A null result from findP is written as a null object and reaches the caller
                    // as null.
                    call.getResultStream(true).writeObject(ret);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // insert: four strings and then the date of birth are read.
            case 3: {
                String cpr;
                String fName;
                String lName;
                String adress;
                Date DOB;
                try {
                    ObjectInput in = call.getInputStream();
                    cpr = (String) in.readObject();
                    fName = (String) in.readObject();
                    lName = (String) in.readObject();
                    adress = (String) in.readObject();
                    DOB = (Date) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                boolean ret = server.insert(cpr, fName, lName, adress, DOB);
                try {
                    call.getResultStream(true).writeBoolean(ret);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // listRecords: a single CPR string is read.
            case 4: {
                String cpr;
                try {
                    cpr = (String) call.getInputStream().readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                ArrayList ret = server.listRecords(cpr);
                try {
                    // The result, either null or the list copy from listRecords, is serialized as
                    // one object.
                    call.getResultStream(true).writeObject(ret);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // Reached when a caller gives an explicit opnum outside 0 to 4.
            default:
                throw new UnmarshalException("invalid method number");
        }
    }

    public Operation[] getOperations() {
        // A clone is returned, so callers cannot replace or reorder the entries of the shared
        // static array.
        return operations.clone();
    }
}
