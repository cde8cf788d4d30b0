/*
 * Starts the server once and logs in once as admin1, and every test shares that proxy. The tests
 * therefore use distinct tax codes such as "t-insert" and "t-find". They cover duplicate inserts,
 * lookup, partial edits, records, concurrency, a refused argument class, a wrong password and a
 * lesser user's rights.
 */
package src.server;

import static org.junit.jupiter.api.Assertions.*;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.security.auth.login.LoginException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import src.common.LoginInterface;
import src.common.ServerInterface;

// Runs every call over RMI against the server that Server.main starts.
class ServerTest {
  /**
   * Date(0) is the epoch, and the expected strings append its toString, so they follow the JVM's
   * time zone.
   */
  private static final Date DOB = new Date(0);
  private static LoginInterface login;
  private static ServerInterface admin;

  @BeforeAll
  static void startServer() throws Exception {
    Server.main(new String[0]);
    login = (LoginInterface) Naming.lookup("rmi://127.0.0.1:6000/RemoteLoginServer");
    admin = login.forwardCrds("admin1", "PASSWORD_PLACEHOLDER");
  }

  @Test
  void insertRefusesATaxCodeTwice() throws Exception {
    assertTrue(admin.insert("t-insert", "Ann", "Lee", "Road 2", DOB));
    assertFalse(admin.insert("t-insert", "Bo", "Kim", "Road 3", DOB));
  }

  @Test
  void findPGivesThePatientOrNull() throws Exception {
    admin.insert("t-find", "Ann", "Lee", "Road 2", DOB);
    assertEquals("Ann Lee, Road 2, " + DOB, admin.findP("t-find"));
    assertNull(admin.findP("t-unknown"));
  }

  @Test
  void editPKeepsEmptyFields() throws Exception {
    admin.insert("t-edit", "Ann", "Lee", "Road 2", DOB);
    // Empty strings leave a field unchanged, so only the last name becomes Smith.
    assertTrue(admin.editP("t-edit", "", "Smith", ""));
    assertEquals("Ann Smith, Road 2, " + DOB, admin.findP("t-edit"));
    assertFalse(admin.editP("t-unknown", "Ann", "Lee", "Road 2"));
  }

  @Test
  void medicalRecordsAreAddedAndListed() throws Exception {
    admin.insert("t-records", "Ann", "Lee", "Road 2", DOB);
    ArrayList tests = new ArrayList(List.of(new src.common.Test("blood", "normal"), new src.common.Test("xray", "clear")));
    assertTrue(admin.addMedicalRecords("t-records", DOB, tests, "healthy", 12.5));
    ArrayList records = admin.listRecords("t-records");
    assertEquals(1, records.size());
    // Expected form: the date and a space, then each test as "name: result" followed by a newline,
    // then a space, the diagnosis, a space and the cost.
    assertEquals(DOB + " blood: normal\nxray: clear\n healthy 12.5\n", records.get(0).toString());
    assertFalse(admin.addMedicalRecords("t-unknown", DOB, tests, "healthy", 12.5));
    assertNull(admin.listRecords("t-unknown"));
  }

  @Test
  void concurrentCallsKeepEachPatientApart() throws Exception {
    int threads = 16, calls = 200;
    ExecutorService pool = Executors.newFixedThreadPool(threads);
    List<Future<Object>> runs = new ArrayList<>();
    for (int i = 0; i < threads; i++) {
      // Each thread edits and records on its own patient and lists the next one, wrapping from 15
      // to 0, so its reads overlap other threads' writes.
      String cpr = "t-race" + i, next = "t-race" + (i + 1) % threads;
      admin.insert(cpr, "Ann" + i, "Lee", "Road 2", DOB);
      runs.add(pool.submit(() -> {
        for (int k = 0; k < calls; k++) {
          admin.editP(cpr, "", "Lee" + k, "");
          admin.addMedicalRecords(cpr, DOB, new ArrayList(), cpr, 1.0);
          admin.listRecords(next);
        }
        return null;
      }));
    }
    for (Future<Object> run : runs) {
      // get rethrows any worker failure as an ExecutionException, which fails the test.
      run.get();
    }
    pool.shutdown();
    for (int i = 0; i < threads; i++) {
      // The first name must survive 200 last-name edits, and each patient must end with exactly
      // 200 records, none lost or misfiled.
      assertTrue(admin.findP("t-race" + i).startsWith("Ann" + i + " "));
      assertEquals(calls, admin.listRecords("t-race" + i).size());
    }
  }

  @Test
  void argumentOfAForeignClassIsRefused() {
    // A java.sql.Date passed where a java.util.Date is expected must be refused with a
    // RemoteException.
    assertThrows(RemoteException.class,
        () -> admin.addMedicalRecords("t-records", new java.sql.Date(0), new ArrayList(), "", 0.0));
  }

  @Test
  void loginNeedsTheRightPassword() {
    assertThrows(LoginException.class, () -> login.forwardCrds("admin1", "wrong"));
  }

  @Test
  void lesserUserMayOnlyCallItsMethods() throws Exception {
    ServerInterface nurse = login.forwardCrds("nurse1", "NURSE_PASSWORD_PLACEHOLDER");
    // nurse1 may call findP, which gives null for an unknown code, but may not call insert.
    assertNull(nurse.findP("t-unknown"));
    SecurityException refused = assertThrows(SecurityException.class, () -> nurse.insert("t-nurse", "Ann", "Lee", "Road 2", DOB));
    assertEquals("nurse1 may not call insert", refused.getMessage());
  }
}
