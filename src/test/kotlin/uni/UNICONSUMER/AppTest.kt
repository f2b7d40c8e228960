/*
 * Sets up one PostgreSQL database and one backend server for the whole test run, then relaunches
 * the program before every test with empty local storage and no signed-in user. Subclasses work
 * the screens through UniHost and write or check rows directly with sql. signIn gives each test
 * its own new account. order and receivedOrder build order rows in the database without going
 * through any screen. The connection in db is created on first use and shared by every test, so
 * rows from earlier tests stay in the database. Tests keep their data apart by using fresh users
 * and random ids.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.host.UniHost
import java.io.File
import java.nio.file.Files
import java.sql.Connection
import java.sql.DriverManager
import java.util.UUID
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach

/**
 * Drives the program from its start, in the text-screen host, against the backend replacement on a
 * fresh PostgreSQL database (the cluster of `stubs/supabase/start.sh db`, port PGPORT).
 */
abstract class AppTest {
    /**
     * Its state is static, so every test class shares the same connection, counter and server.
     */
    companion object {
        /**
         * PGPORT can override the port. If it is unset, the fixed default below is used.
         */
        private val pgPort = System.getenv("PGPORT") ?: "54329"
        private val adminUrl = "jdbc:postgresql://127.0.0.1:$pgPort/postgres"
        /**
         * TEST_DB can override the database name. The name goes into the DDL at 27 and 28 without
         * quotes, so it must be a plain identifier.
         */
        private val dbName = System.getenv("TEST_DB") ?: "uniconsumer_test"
        private val dbUrl = "jdbc:postgresql://127.0.0.1:$pgPort/$dbName"
        /**
         * Added to each generated email so two addresses stay distinct even if nanoTime returns
         * the same value twice.
         */
        private var seq = 0
        /**
         * The first access does all the setup. It drops and recreates the database, loads
         * schema.sql, starts the backend server and publishes the server's URL as the SUPA_URL
         * property. Later accesses return the same open connection and do not reset any data.
         */
        val db: Connection by lazy {
            DriverManager.getConnection(adminUrl, "postgres", "").use { c ->
                c.createStatement().use {
                    // with (force) ends any sessions still open on the old database, so the drop
                    // cannot be blocked by them.
                    it.execute("drop database if exists $dbName with (force)")
                    it.execute("create database $dbName")
                }
            }
            val c = DriverManager.getConnection(dbUrl, "postgres", "")
            // The whole schema file runs in one execute call. The !! makes a missing resource fail
            // on this first access.
            c.createStatement().use { it.execute(AppTest::class.java.getResource("/schema.sql")!!.readText()) }
            // Port 0 lets the system choose a free port. The actual port is read back from the
            // server address on the next line.
            val server = stub.supabase.start(0, dbUrl, "postgres", Files.createTempDirectory("storage").toFile())
            System.setProperty("SUPA_URL", "http://localhost:${server.address.port}")
            c
        }
    }

    @BeforeEach
    fun launchApp() {
        // Touching db forces the lazy setup to run, so the database, the backend and SUPA_URL all
        // exist before the program is launched.
        db
        // Creating the temp file and then deleting it yields a unique path with no file behind it,
        // so the program's storage starts out empty.
        val storage = File.createTempFile("uni-storage", ".json")
        storage.delete()
        System.setProperty("uni.storage", storage.path)
        // a launch starts a fresh program: no signed-in user is left in memory from the last test
        supaInstance.session = null
        supaInstance.user = null
        AkReq.clearToken()
        // Starts the program from startApp, the same entry point a real launch uses.
        UniHost.launch(::startApp)
    }

    /** A new account made through the register page, signed in through the login page. */
    fun signIn(): String {
        // Uses nanoTime plus seq, giving a new account on every call even within one JVM.
        val email = "user${System.nanoTime()}_${seq++}@test.example"
        UniHost.open("/pages/user/register")
        UniHost.input("邮箱", email)
        UniHost.input("请输入密码", "secret123")
        UniHost.input("确认密码", "secret123")
        // The agreement box is tapped before 注册 is pressed.
        UniHost.tap("我已阅读并同意")
        UniHost.tap("注册")
        // The screen dump is passed as the failure message, so a failed sign-up shows what was on
        // screen at that moment.
        assertTrue(UniHost.route == "pages/user/login", UniHost.screen())
        UniHost.input("邮箱", email)
        UniHost.input("请输入密码", "secret123")
        UniHost.tap("立即登录")
        // A successful login is expected to land on the home page. The assertion requires it
        // before the email is returned.
        assertTrue(UniHost.route == "pages/main/index", UniHost.screen())
        return email
    }

    /**
     * Binds params by position, starting at index 1. Each row comes back as a map from column
     * label to value, in column order because associate keeps insertion order. A statement that
     * yields no result set, such as an update, returns an empty list. For example, select id from
     * auth.users where email = ? gives [{id=<uuid>}].
     */
    fun sql(query: String, vararg params: Any?): List<Map<String, Any?>> =
        db.prepareStatement(query).use { st ->
            params.forEachIndexed { i, p -> st.setObject(i + 1, p) }
            val rows = ArrayList<Map<String, Any?>>()
            // execute returns true only when the first result is a result set. An insert with
            // returning counts, so its returned columns are collected.
            if (st.execute()) st.resultSet.use { rs ->
                while (rs.next()) rows.add((1..rs.metaData.columnCount).associate { rs.metaData.getColumnLabel(it) to rs.getObject(it) })
            }
            rows
        }

    fun screen(): String = UniHost.screen()

    /**
     * [0] throws if no user has that email, so it must be called after signIn.
     */
    fun userId(email: String) = sql("select id from auth.users where email = ?", email)[0]["id"] as UUID

    /** An order of the signed-in user at a shop, as the checkout and the merchant leave it. */
    fun order(email: String, status: Int, extra: String = ""): UUID {
        // Each call makes its own shop, so orders never share a merchant.
        val merchant = UUID.randomUUID()
        sql("insert into ml_shops (merchant_id, shop_name) values (?, '好物小店')", merchant)
        // The amounts are consistent: a product total of 90 plus shipping of 10 gives a total of
        // 100. The order number uses nanoTime so it is unique.
        val id = sql("insert into ml_orders (order_no, user_id, merchant_id, product_amount, shipping_fee, total_amount, order_status, shipping_address$extra) " +
            "values (?, ?, ?, 90, 10, 100, ?, '{\"name\":\"张三\",\"phone\":\"13800000000\",\"province\":\"浙江省\",\"city\":\"杭州市\",\"district\":\"西湖区\",\"detail\":\"文一路1号\"}'" +
            (if (extra == "") "" else ", 'SF123456', '顺丰速运', now() - interval '1 day', now()") + ") returning id",
            "NO" + System.nanoTime(), userId(email), merchant, status)[0]["id"] as UUID
        // The one item costs 45 × 2 = 90, matching product_amount. Its product_id is random and
        // matches no product row.
        sql("insert into ml_order_items (order_id, product_id, product_name, specifications, price, quantity, total_amount) values (?, ?, '棉T恤', '{\"颜色\":\"白\"}', 45, 2, 90)",
            id, UUID.randomUUID())
        return id
    }

    /** A received order whose item is a product of the catalogue. */
    fun receivedOrder(email: String, product: String = "棉T恤"): Pair<UUID, UUID> {
        // Status 4 is what this helper treats as a received order.
        val id = order(email, 4)
        // Creates a catalogue product at 45, the same price as the order item.
        val p = sql("insert into ml_products (name, base_price) values (?, 45) returning id", product)[0]["id"] as UUID
        // Points the item at the new product so that the product and the item name both match the
        // catalogue row.
        sql("update ml_order_items set product_id = ?, product_name = ? where order_id = ?", p, product, id)
        return id to p
    }
}
