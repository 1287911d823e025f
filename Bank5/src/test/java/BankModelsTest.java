/*
 * Each test loads one bank model from the build output and drives it with the same model requests
 * the browser sends, using the shared helpers. The assertions read the recorded message and event
 * logs and the last view named. Instances are looked up by name each time rather than kept by id,
 * because a refused or rolled-back event reloads the instances under new ids. driveBank4 runs one
 * scenario against Bank4 or Bank5, and the Bank5 test then continues from the state it leaves.
 */
import static com.drasatia.modelscope.ModelTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * Each example model, loaded from beside its callback classes as the build lays them out, and
 * driven through ModelFacade as the browser's requests do.
 */
class BankModelsTest {

	private static void loadBank(String model) throws Exception {
		Path path = Path.of("target", "classes", model + ".bbm");
		// Removes the .txt of the same name in the build output before loading, so nothing written
		// there by an earlier run is present when the model's instances are loaded.
		Files.deleteIfExists(Path.of("target", "classes", model + ".txt"));
		assertTrue(load(path.toString()), () -> String.join("\n", messages));
		// A successful load is not enough: any message starting MT0, other than the two exempted
		// codes, fails the test, with the whole log as the failure text.
		assertFalse(messages.stream().anyMatch(m -> m.startsWith("MT0") && !m.startsWith("MT005") && !m.startsWith("MT046")),
			() -> String.join("\n", messages));
	}

	/**
	 * Registers a customer on the Customer seed and finds the new instance by its Full Name, which
	 * is the name the instance list shows.
	 */
	private static String registerAnn() throws Exception {
		submit("Customer", id("Customer", "Customer"), "Register", "Customer", id("Customer", "Customer"),
			"Full Name", "Ann", "Address", "1 High St");
		return id("Customer", "Ann");
	}

	/**
	 * Submits an opening event on the behaviour's seed and returns the new account's id, found by
	 * its account number, which names the instance. Extra name/value pairs go after the fixed
	 * three, so adding "Limit", "100" submits Account, Owner, Account Number and Limit. Any view
	 * other than the success view fails the test with the response text.
	 */
	private static String open(String event, String behaviour, String number, String owner, String... more) throws Exception {
		String seed = id(behaviour, behaviour);
		String[] attributes = {"Account", seed, "Owner", owner, "Account Number", number};
		Element response = submit(behaviour, seed, event, concat(attributes, more));
		assertEquals("xsl/eventSuccess.xsl", lastView, () -> response.getTextContent());
		return id(behaviour, number);
	}

	/**
	 * copyOf pads a to the combined length with nulls and arraycopy fills that tail from b;
	 * lengths 6 and 2 give one array of 8 in order.
	 */
	private static String[] concat(String[] a, String[] b) {
		String[] result = java.util.Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, result, a.length, b.length);
		return result;
	}

	@Test
	void bank1AccountTakesDepositsAndWithdrawals() throws Exception {
		loadBank("Bank1");
		String seed = id("Account", "Account");
		submit("Account", seed, "Open", "Account", seed, "Account Number", "001");
		String account = id("Account", "001");
		submit("Account", account, "Cash Deposit", "Account", account, "Amount", "12.50");
		submit("Account", account, "Cash Withdraw", "Account", account, "Amount", "20.00");
		// 12.50 deposited less 20.00 withdrawn gives -7.50, so in Bank1 a balance may go below
		// zero.
		assertEquals("-7.50", value("Account", account, "Balance"));
		// a two-decimal amount keeps its cents, through the form and through setCurrency
		submit("Account", account, "Cash Deposit", "Account", account, "Amount", "0.29");
		assertEquals("-7.21", value("Account", account, "Balance"));
	}

	@Test
	void bank2TotalBalanceAndCloseOnlyInCredit() throws Exception {
		loadBank("Bank2");
		String ann = registerAnn();
		String first = open("Open", "Account", "001", ann);
		String second = open("Open", "Account", "002", ann);
		submit("Account", first, "Cash Deposit", "Account", first, "Amount", "30");
		submit("Account", second, "Cash Withdraw", "Account", second, "Amount", "10");
		// The total sums the customer's accounts: 30.00 on the first plus -10.00 on the second
		// gives 20.00.
		assertEquals("20.00", value("Customer", ann, "Total Balance"));

		// The second account stands at -10.00, so Close is refused with the error view, and its
		// message names the state that blocks it.
		Element refused = submit("Account", second, "Close", "Account", second);
		assertEquals("xsl/error.xsl", lastView);
		assertTrue(text(refused, "message").contains("state 'overdrawn'"), text(refused, "message"));
		// the refusal rolled back, reloading the instances with new ids
		first = id("Account", "001");
		submit("Account", first, "Close", "Account", first);
		assertEquals("xsl/eventSuccess.xsl", lastView);
	}

	@Test
	void bank3TransferAndLimit() throws Exception {
		loadBank("Bank3");
		String ann = registerAnn();
		String source = open("Open", "Account", "001", ann, "Limit", "100");
		String target = open("Open", "Account", "002", ann, "Limit", "100");
		submit("Account", source, "Cash Deposit", "Account", source, "Amount", "30");
		submit("Account", source, "Transfer", "Source", source, "Target", target, "Amount", "10");
		// 30 deposited, then 10 moved from source to target, leaves 20.00 and 10.00.
		assertEquals("20.00", value("Account", source, "Balance"));
		assertEquals("10.00", value("Account", target, "Balance"));

		// Withdrawing 200 from the target's 10.00 would take it past its limit of 100, so the
		// answer is the post-state errors view, typed indicative, naming the 'over limit' state;
		// neither balance changes and the total stays 30.00.
		Element refused = submit("Account", target, "Cash Withdraw", "Account", target, "Amount", "200");
		assertEquals("xsl/poststate_errors.xsl", lastView);
		assertEquals("indicative", refused.getElementsByTagName("poststate_errors").item(0)
			.getAttributes().getNamedItem("error_type").getNodeValue());
		assertEquals("over limit", text((Element) refused.getElementsByTagName("state").item(0), "name"));
		// The refusal reloaded the instances, so the target's id is fetched again before its
		// balance is read.
		target = id("Account", "002");
		assertEquals("10.00", value("Account", target, "Balance"));
		assertEquals("30.00", value("Customer", id("Customer", "Ann"), "Total Balance"));
	}

	/** What Bank4 does, and Bank5 with its own copies of the callback classes. */
	private static void driveBank4(String model) throws Exception {
		loadBank(model);
		String newCustomer = id("Customer", "Customer");
		// The event form for Register on a new customer carries the Full Name field's rule and
		// message; SetUp's form also requires an address, as its second message.
		Element form = request("FNC=5&SUB=All&BEH=Customer&OBJ=" + newCustomer + "&EVT=Register:Customer");
		assertEquals("WORD_CHAR_RULE", text(form, "rule"));
		assertEquals("Full Name must be supplied", text(form, "message"));
		form = request("FNC=5&SUB=All&BEH=Customer&OBJ=" + newCustomer + "&EVT=SetUp:Customer");
		assertEquals("Address must be supplied", texts(form, "message").get(1));

		// SetUp with Savings true leaves a current account 001 and a savings account 002 owned by
		// the customer, and the current one takes the given limit; both are then found by those
		// numbers.
		submit("Customer", newCustomer, "SetUp", "Customer", newCustomer, "Full Name", "Ann",
			"Address", "1 High St", "Savings", "true", "Limit", "250.00");
		assertEquals("xsl/eventSuccess.xsl", lastView, () -> String.join("\n", messages));
		String ann = id("Customer", "Ann");
		String current = id("Current Account", "001");
		String savings = id("Savings Account", "002");
		assertEquals("Ann", value("Current Account", current, "Owner"));
		assertEquals("250.00", value("Current Account", current, "Limit"));
		assertEquals("Ann", value("Savings Account", savings, "Owner"));

		// value initialisation proposes the next number, and the default limit
		form = request("FNC=5&SUB=All&BEH=Current+Account&OBJ=" + id("Current Account", "Current Account")
			+ "&EVT=Open+Current:Account");
		// With 001 and 002 taken, the open forms of both account kinds propose 003, and the
		// current account form's second value defaults to the 250.00 limit.
		assertEquals("003", text(form, "value"));
		assertEquals("250.00", texts(form, "value").get(1));
		form = request("FNC=5&SUB=All&BEH=Savings+Account&OBJ=" + id("Savings Account", "Savings Account")
			+ "&EVT=Open+Savings:Account");
		assertEquals("003", text(form, "value"));

		submit("Current Account", current, "Cash Deposit", "Account", current, "Amount", "40");
		// The event log shows the amount as 40.00, though 40 was typed.
		assertTrue(events.contains("Event Cash Deposit: Account = 001; Amount = 40.00"), events.toString());
		submit("Current Account", current, "Transfer", "Source", current, "Target", savings, "Amount", "15");
		submit("Savings Account", savings, "Cash Withdraw", "Account", savings, "Amount", "5");
		// 40 in, 15 transferred to savings and 5 withdrawn from savings leaves 25.00 and 10.00, a
		// total of 35.00.
		assertEquals("25.00", value("Current Account", current, "Balance"));
		assertEquals("10.00", value("Savings Account", savings, "Balance"));
		assertEquals("35.00", value("Customer", ann, "Total Balance"));

		// a freeze on the customer blocks the withdrawals from its accounts
		submit("Customer", ann, "Freeze", "Subject", ann);
		assertEquals("frozen", value("Current Account", current, "Customer Freeze Status"));
		Element refused = submit("Current Account", current, "Cash Withdraw", "Account", current, "Amount", "1");
		assertTrue(text(refused, "message").contains("state 'freeze active'"), text(refused, "message"));
		// The refused withdrawal leaves the balance at 25.00; the id is fetched again because the
		// refusal reloads the instances.
		assertEquals("25.00", value("Current Account", id("Current Account", "001"), "Balance"));
	}

	@Test
	void bank4SetUpAccountsAndFreeze() throws Exception {
		driveBank4("Bank4");
	}

	@Test
	void bank5LeaveRequestMarksAccountsToClose() throws Exception {
		driveBank4("Bank5");
		String ann = id("Customer", "Ann");
		String current = id("Current Account", "001");
		// FNC=4 lists the current account's events; Close's trigger is not desired until the
		// customer requests leave, after which the same listing marks it desired.
		String events = "FNC=4&SUB=All&BEH=Current+Account&OBJ=" + current;
		assertEquals("false", closeTrigger(request(events)).getAttribute("isDesired"));
		submit("Customer", ann, "Request Leave", "Customer", ann);
		assertEquals("true", closeTrigger(request(events)).getAttribute("isDesired"));
	}

	/**
	 * Returns the first trigger whose first name element reads Close, and fails the test if the
	 * listing has no such trigger.
	 */
	private static Element closeTrigger(Element events) {
		org.w3c.dom.NodeList triggers = events.getElementsByTagName("trigger");
		for (int i = 0; i < triggers.getLength(); i++) {
			if (text((Element) triggers.item(i), "name").equals("Close")) {
				return (Element) triggers.item(i);
			}
		}
		throw new AssertionError("Close not in context");
	}
}
